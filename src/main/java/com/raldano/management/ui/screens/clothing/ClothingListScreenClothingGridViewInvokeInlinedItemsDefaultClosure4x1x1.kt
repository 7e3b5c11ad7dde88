/*
 * Returns null for any input, so every item receives a null value.
 */
package com.raldano.management.ui.screens.clothing

public object ClothingListScreenClothingGridViewInvokeInlinedItemsDefaultClosure4x1x1 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
