package com.raldano.management.ui.screens.wardrobe

/** Index callback that ignores its argument. */
internal object WardrobeScreenWardrobeScreenClosure2 : (Int) -> Unit {
    /**
     * No-op, so callers that require an index callback can pass this.
     */
    override fun invoke(p1: Int) {}
}
