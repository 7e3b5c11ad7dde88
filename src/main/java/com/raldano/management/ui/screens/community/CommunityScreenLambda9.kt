/*
 * Supplies a callback that takes no arguments and returns immediately.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda9 : () -> Unit {
    override fun invoke() = Unit
}
