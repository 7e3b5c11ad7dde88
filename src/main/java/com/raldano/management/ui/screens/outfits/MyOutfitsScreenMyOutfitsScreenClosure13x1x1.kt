/*
 * Dismisses the delete confirmation dialog by clearing its flag, leaving the selection and mode
 * untouched.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure13x1x1(private val showDeleteConfirm: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDeleteConfirm.value = false
    }
}
