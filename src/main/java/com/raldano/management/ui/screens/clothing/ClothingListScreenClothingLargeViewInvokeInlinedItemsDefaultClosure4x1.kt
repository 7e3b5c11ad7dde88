package com.raldano.management.ui.screens.clothing

/**
 * A shared function that ignores its argument and always returns null.
 */
object ClothingListScreenClothingLargeViewInvokeInlinedItemsDefaultClosure4x1 : kotlin.jvm.internal.Lambda<Nothing?>(1), kotlin.jvm.functions.Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
