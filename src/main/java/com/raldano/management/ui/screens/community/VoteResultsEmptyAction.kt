/*
 * A callback that does nothing at all when it is invoked.
 */
package com.raldano.management.ui.screens.community

internal object VoteResultsEmptyAction : () -> Unit {
    override fun invoke() { }
}
