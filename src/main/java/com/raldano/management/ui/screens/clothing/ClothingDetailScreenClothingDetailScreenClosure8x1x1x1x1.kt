/*
 * Click handler that sets the shared showReferenceCopyDialog state to true, and never sets it back
 * to false.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingDetailScreenClothingDetailScreenClosure8x1x1x1x1(
    private val showReferenceCopyDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showReferenceCopyDialog.value = true
        return
    }
}
