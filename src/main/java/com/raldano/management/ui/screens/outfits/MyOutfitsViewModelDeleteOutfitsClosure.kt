/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsViewModelDeleteOutfitsClosure : () -> Unit {
    override fun invoke() = Unit
}
