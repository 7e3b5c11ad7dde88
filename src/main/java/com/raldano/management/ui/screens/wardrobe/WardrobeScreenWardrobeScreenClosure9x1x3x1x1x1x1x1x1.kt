package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument click handler that only opens the create dialog.
 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x1x1x1x1(
    private val showCreateDialog: MutableState<Boolean>,
) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        showCreateDialog.value = true
    }
}
