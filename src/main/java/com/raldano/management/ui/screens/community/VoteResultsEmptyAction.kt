/*
 * A callback that does nothing at all when it is invoked.
 */
package com.raldano.management.ui.screens.community

private object VoteResultsEmptyAction : () -> Unit {
    override fun invoke() { }
}
