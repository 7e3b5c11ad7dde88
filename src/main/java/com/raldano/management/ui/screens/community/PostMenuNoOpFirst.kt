package com.raldano.management.ui.screens.community

/**
 * No-argument callback object that performs no action when called.
 */
internal object PostMenuNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
