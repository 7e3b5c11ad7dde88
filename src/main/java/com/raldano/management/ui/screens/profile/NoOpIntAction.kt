/*
 * Takes an Int and ignores it, giving a do-nothing callback of that shape.
 */
package com.raldano.management.ui.screens.profile

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
