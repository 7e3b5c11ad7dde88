/*
 * Opens the style tag sheet by writing true into a shared MutableState that other code also holds;
 * it never sets the flag back to false.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x3x1x1(
    private val showStyleTagSheetDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // The local delegated variable writes through to the shared state object, so readers of
        // that state see the change.
        var showStyleTagSheet by showStyleTagSheetDelegate
        showStyleTagSheet = true
    }
}
