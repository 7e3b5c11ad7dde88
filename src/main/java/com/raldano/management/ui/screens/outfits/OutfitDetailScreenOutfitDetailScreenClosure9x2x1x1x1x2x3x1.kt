/*
 * Click handler for the inner-layer cell that always opens its replace dialog, in or out of edit
 * mode.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 内搭格：点击进入替换 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x2x3x1(
    private val showReplaceSlotDialog: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        showReplaceSlotDialog.value = "inner"
    }
}
