package com.raldano.management.ui.screens.profile

// Callback that does nothing.
internal object UserProfileViewModelUpdateUserClosure : () -> Unit {
    /**
     * Used where a completion callback is required but nothing should follow the update.
     */
    override fun invoke() {}
}
