/*
 * Singleton Int callback whose invoke likewise discards the index it receives.
 */
package com.raldano.management.ui.screens.outfits

internal object OutfitDetailScreenOutfitDetailScreenClosure2 : (Int) -> Unit {
    override fun invoke(index: Int) { }
}
