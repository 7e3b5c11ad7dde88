/*
 * Shared callback object whose invocation has no effect at all.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenClothingEditScreenClosure7x1x21 : () -> Unit {
    override fun invoke() = Unit
}
