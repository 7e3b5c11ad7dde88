/*
 * Singleton no-argument callback; calling it has no effect and returns Unit.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingListScreenClothingListScreenClosure8 : () -> Unit {
    override fun invoke() = Unit
}
