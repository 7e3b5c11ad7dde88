/*
 * Stateless no-argument action that does nothing when invoked.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsScreenMyOutfitsScreenClosure5 : Function0<Unit> {
    override fun invoke() {}
}
