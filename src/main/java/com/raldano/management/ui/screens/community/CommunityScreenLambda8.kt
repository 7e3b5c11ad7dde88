/*
 * Supplies a callback that takes no arguments and has no effect.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda8 : () -> Unit {
    override fun invoke() = Unit
}
