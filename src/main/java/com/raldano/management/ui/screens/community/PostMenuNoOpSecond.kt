package com.raldano.management.ui.screens.community

/**
 * Empty no-argument callback that returns Unit and changes nothing.
 */
internal object PostMenuNoOpSecond : () -> Unit {
    override fun invoke() = Unit
}
