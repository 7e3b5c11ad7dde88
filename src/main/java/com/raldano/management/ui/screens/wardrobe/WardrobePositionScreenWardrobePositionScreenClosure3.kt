/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.raldano.management.ui.screens.wardrobe

object WardrobePositionScreenWardrobePositionScreenClosure3 : () -> Unit {
    override operator fun invoke() {}
}
