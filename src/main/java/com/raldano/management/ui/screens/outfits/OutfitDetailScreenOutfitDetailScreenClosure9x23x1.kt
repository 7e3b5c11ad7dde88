/*
 * Dismiss callback: it only sets showLogWearDialog to false and has no other effect.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x23x1(
    private val showLogWearDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLogWearDialog.value = false
    }
}
