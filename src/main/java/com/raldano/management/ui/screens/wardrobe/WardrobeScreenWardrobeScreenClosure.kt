/*
 * A shared singleton Function0 that ignores every call and returns Unit.
 */
package com.raldano.management.ui.screens.wardrobe

// No-op default callback.
internal object WardrobeScreenWardrobeScreenClosure : Function0<Unit> {
    override fun invoke() {}
}
