/*
 * Supplies a callback that takes an Int and does nothing with it.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda4 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
