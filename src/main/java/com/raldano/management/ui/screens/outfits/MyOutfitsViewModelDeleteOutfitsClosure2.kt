/*
 * A callback taking a string that ignores it and does nothing.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsViewModelDeleteOutfitsClosure2 : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
