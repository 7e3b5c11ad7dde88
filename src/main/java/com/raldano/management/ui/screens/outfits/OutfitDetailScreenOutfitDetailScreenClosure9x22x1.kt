/*
 * Notes-change callback: it writes the whole new string into wearNotes, replacing the previous
 * text.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x22x1(
    private val wearNotes: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(notes: String) {
        wearNotes.value = notes
    }
}
