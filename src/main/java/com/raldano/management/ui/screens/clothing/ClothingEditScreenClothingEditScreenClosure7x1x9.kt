/*
 * Maps a stored season value, which may be null, to its display tokens, with repeats removed in
 * first-seen order.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.util.expandSeasonTokensForDisplay

internal object ClothingEditScreenClothingEditScreenClosure7x1x9 : (String?) -> List<String> {
    override fun invoke(value: String?): List<String> = expandSeasonTokensForDisplay(value).toList().distinct()
}
