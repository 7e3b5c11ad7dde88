/*
 * Wraps a RegisterViewModel so each password string passed in is forwarded unchanged to
 * updatePassword.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update password in the register view model
 */
internal class UpdatePasswordAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updatePassword(value)
    }
}
