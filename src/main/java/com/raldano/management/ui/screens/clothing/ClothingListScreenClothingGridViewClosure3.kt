/*
 * Ignores the Int it receives, so calling it has no effect.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingListScreenClothingGridViewClosure3 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {

    }
}
