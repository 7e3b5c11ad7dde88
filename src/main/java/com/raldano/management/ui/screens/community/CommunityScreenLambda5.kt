/*
 * Supplies a callback that takes no arguments and does nothing when invoked.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda5 : () -> Unit {
    override fun invoke() = Unit
}
