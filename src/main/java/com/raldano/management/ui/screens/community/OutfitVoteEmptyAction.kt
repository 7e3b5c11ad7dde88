/*
 * A function object that does nothing when invoked, returning Unit.
 */
package com.raldano.management.ui.screens.community

internal object OutfitVoteEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
