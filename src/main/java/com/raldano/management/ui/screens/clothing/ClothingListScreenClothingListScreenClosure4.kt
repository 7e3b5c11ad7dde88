/*
 * Singleton callback that accepts one Int, ignores it and does nothing.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingListScreenClothingListScreenClosure4 : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
