/*
 * Supplies a callback that takes no arguments and performs no work.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda7 : () -> Unit {
    override fun invoke() = Unit
}
