/*
 * No-op callback that accepts an Int and ignores it.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeWardrobeSectionClosure : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Intentionally does nothing.
    }
}
