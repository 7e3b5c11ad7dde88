package com.raldano.management.ui.screens.wardrobe

// No-op default callback taking a string.
internal object WardrobeScreenWardrobeContentClosure : Function1<String, Unit> {
    /**
     * Ignores its argument, so omitting this callback makes the action do nothing.
     */
    override fun invoke(it: String) {}
}
