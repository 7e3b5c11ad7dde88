/*
 * Click handler that sets the shared showDeleteConfirmDialog state to true; repeated clicks leave
 * it true.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x5x1(
    private val showDeleteConfirmDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showDeleteConfirmDialog.value = true
    }
}
