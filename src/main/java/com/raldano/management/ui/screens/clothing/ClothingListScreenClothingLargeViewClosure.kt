package com.raldano.management.ui.screens.clothing

/**
 * A single shared one-argument callback that ignores its Int.
 */
internal object ClothingListScreenClothingLargeViewClosure : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Int, Unit> {
    override fun invoke(p1: Int) {}
}
