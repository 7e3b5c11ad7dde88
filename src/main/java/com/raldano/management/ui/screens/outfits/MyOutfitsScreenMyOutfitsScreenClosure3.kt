/*
 * Stateless Int callback whose invoke discards its argument and has no effect.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsScreenMyOutfitsScreenClosure3 : Function1<Int, Unit> {
    override fun invoke(value: Int) {}
}
