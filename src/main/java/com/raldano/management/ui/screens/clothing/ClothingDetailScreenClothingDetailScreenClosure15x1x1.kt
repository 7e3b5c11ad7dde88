/*
 * Dismisses the reference-copy dialog by setting its shared visibility flag to false, without
 * starting a copy.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingDetailScreenClothingDetailScreenClosure15x1x1(private val showReferenceCopyDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showReferenceCopyDialogState.value = false
    }
}
