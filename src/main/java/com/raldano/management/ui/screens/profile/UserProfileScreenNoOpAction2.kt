/*
 * Second shared action that does nothing, for places needing a callback without effect.
 */
package com.raldano.management.ui.screens.profile

internal object UserProfileScreenNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
