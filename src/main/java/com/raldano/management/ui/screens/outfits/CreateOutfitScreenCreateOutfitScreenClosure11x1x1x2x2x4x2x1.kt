/*
 * A no-op string handler that discards every value it is given.
 */
package com.raldano.management.ui.screens.outfits

/**
 * 忽略输入变化。
 */
internal object CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
