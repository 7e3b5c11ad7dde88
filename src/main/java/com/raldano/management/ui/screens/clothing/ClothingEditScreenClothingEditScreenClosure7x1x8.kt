/*
 * Parses a joined season selection into a set, which drops repeats, and converts it to storage
 * form; a null conversion is saved as an empty string.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.util.seasonMultiSelectionToStorage

internal class ClothingEditScreenClothingEditScreenClosure7x1x8(
    private val viewModel: ClothingEditViewModel,
) : (String) -> Unit {
    override fun invoke(joined: String): Unit {
        viewModel.updateSeasonSuitability(
            seasonMultiSelectionToStorage(parseSemicolonList(joined).toSet()).orEmpty()
        )
    }
}
