/*
 * Stateless callback that takes a String, ignores it, and does nothing.
 */
package com.raldano.management.ui.screens.outfits

internal object MyOutfitsScreenMyOutfitsScreenClosure8 : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
