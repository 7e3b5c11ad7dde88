/*
 * Callback that takes an Int, ignores it and returns.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingDetailScreenClothingDetailScreenClosure4 : Function1<Int, Unit> {
    override fun invoke(p1: Int) { }
}
