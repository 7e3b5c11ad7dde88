package com.raldano.management.ui.screens.clothing

/**
 * Ignores its String argument, so invoking it changes nothing.
 */
internal object ClothingDetailScreenClothingDetailContentClosure3 : (String) -> Unit {
    override fun invoke(value: String) {
        // No-op
    }
}
