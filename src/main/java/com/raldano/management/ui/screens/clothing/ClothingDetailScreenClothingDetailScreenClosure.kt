package com.raldano.management.ui.screens.clothing

/**
 * Takes an Int and does nothing with it.
 */
internal object ClothingDetailScreenClothingDetailScreenClosure : (Int) -> Unit {
    override fun invoke(value: Int) {
        // No-op
    }
}
