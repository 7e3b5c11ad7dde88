package com.raldano.management.ui.screens.clothing

/**
 * Accepts an Int and discards it; invoking it has no effect.
 */
internal object ClothingDetailScreenClothingDetailContentClosure2 : (Int) -> Unit {
    override fun invoke(value: Int) {
        // No-op
    }
}
