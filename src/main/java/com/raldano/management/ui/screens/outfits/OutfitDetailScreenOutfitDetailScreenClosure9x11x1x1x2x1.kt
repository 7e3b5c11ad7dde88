/*
 * Checkbox change handler that adds or removes one occasion according to the new checked value and
 * rewrites editOccasion.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x11x1x1x2x1(
    private val currentList: List<String>,
    private val opt: String,
    private val editOccasion: MutableState<String>
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        val newList = currentList.toMutableSet()
        // Set semantics make adding a present option, or removing an absent one, change nothing.
        if (isChecked) newList.add(opt) else newList.remove(opt)
        editOccasion.value = newList.joinToString(";")
    }
}
