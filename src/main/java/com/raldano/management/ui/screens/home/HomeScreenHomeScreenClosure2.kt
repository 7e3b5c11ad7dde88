/*
 * Provides a singleton (Int) -> Unit function whose invoke discards the given value with no
 * effect.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeScreenClosure2 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
