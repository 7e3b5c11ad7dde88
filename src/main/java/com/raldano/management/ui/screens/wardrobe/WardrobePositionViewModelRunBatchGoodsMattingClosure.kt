package com.raldano.management.ui.screens.wardrobe

/**
 * Callback that ignores the given string.
 */
internal object WardrobePositionViewModelRunBatchGoodsMattingClosure : (String) -> Unit {
    /**
     * The input is ignored, so this fits wherever a no-op string callback is needed.
     */
    override fun invoke(p1: String) {}
}
