/*
 * Ignores its argument and always returns null.
 */
package com.raldano.management.ui.screens.wardrobe

object WardrobePositionScreenWardrobePositionScreenInvokeInlinedItemsDefaultClosure10x1x3x5x1 : (Any?) -> Void? {

    override fun invoke(p1: Any?): Void? {
        return null
    }
}
