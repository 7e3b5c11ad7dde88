/*
 * No-op callback with no arguments, usable wherever a click handler is required.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeTopBarClosure : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
