/*
 * A shared do-nothing (Int) -> Unit callback that discards the index it receives.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenNoOpIndexAction : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Intentionally does nothing.
    }
}
