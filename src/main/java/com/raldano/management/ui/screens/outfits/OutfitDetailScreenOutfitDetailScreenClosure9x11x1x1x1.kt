/*
 * Click handler for one occasion option that flips its membership in the semicolon-joined
 * editOccasion string.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x11x1x1x1(
    private val currentList: List<String>,
    private val checked: Boolean,
    private val opt: String,
    private val editOccasion: MutableState<String>
) : () -> Unit {

    // Toggles the option: removes it when currently checked, adds it otherwise
    override fun invoke() {
        // The set removes duplicates and keeps first-seen order.
        val newSet = currentList.toMutableSet()
        if (checked) {
            newSet.remove(opt)
        } else {
            newSet.add(opt)
        }
        // For example, ["Work","Party"] with opt "Gym" unchecked gives "Work;Party;Gym", and
        // removing the only option gives an empty string.
        editOccasion.value = newSet.joinToString(";")
    }
}
