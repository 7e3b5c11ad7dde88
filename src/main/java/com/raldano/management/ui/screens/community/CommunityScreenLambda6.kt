/*
 * Supplies a callback that takes an Int and discards it.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenLambda6 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
