/*
 * Wraps a RegisterViewModel so each username string passed in is forwarded unchanged to
 * updateUsername.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update username in the register view model
 */
internal class UpdateUsernameAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateUsername(value)
    }
}
