/*
 * A shared do-nothing callback for parameters that need a () -> Unit.
 */
package com.raldano.management.ui.screens.community

internal object CommunityScreenNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
