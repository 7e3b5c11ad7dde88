/*
 * Save action for a single outfit row. In order, it records the row index, pre-fills a name, then
 * sets the flag that opens the save dialog.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class OpenSaveOutfitDialogAction(
    private val index: Int,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedOutfitIndex.value = index
        // The number is one-based, so index 0 gives "推荐搭配 1".
        outfitName.value = "推荐搭配 ${index + 1}"
        showSaveOutfitDialog.value = true
    }
}
