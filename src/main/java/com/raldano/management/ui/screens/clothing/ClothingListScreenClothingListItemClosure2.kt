package com.raldano.management.ui.screens.clothing

/**
 * A shared no-argument action; calling it has no effect.
 */
internal object ClothingListScreenClothingListItemClosure2 : kotlin.jvm.internal.Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {}
}
