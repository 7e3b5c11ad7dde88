package com.raldano.management.ui.screens.wardrobe

/**
 * Message callback that ignores the message.
 */
internal object WardrobeViewModelRunBatchGoodsMattingClosure : (String) -> Unit {
    /**
     * Deliberately empty, so callers passing it never surface a message.
     */
    override fun invoke(it: String) {
    }
}
