package com.raldano.management.ui.screens.outfits

/**
 * Change handler for read-only fields, where typed input must not alter state.
 */
internal object CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x4x1 : (String) -> Unit {
    override fun invoke(p1: String) {
        // Intentionally ignores the new value.
    }
}
