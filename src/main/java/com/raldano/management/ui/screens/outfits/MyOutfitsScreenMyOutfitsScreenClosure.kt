/*
 * Provides a no-argument callback that does nothing and returns Unit.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsScreenMyOutfitsScreenClosure : Function0<Unit> {
    override fun invoke() = Unit
}
