/*
 * Second no-op callback with no arguments; invoking it changes no state.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeTopBarClosure2 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
