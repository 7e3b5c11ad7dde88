/*
 * Cancels the delete confirmation by setting the shared flag to false; nothing is deleted.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingDetailScreenClothingDetailScreenClosure12x1x1(private val showDeleteConfirmState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDeleteConfirmState.value = false
    }
}
