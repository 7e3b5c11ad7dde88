/*
 * Wraps a RegisterViewModel so each confirmation string passed in goes unchanged to
 * updatePasswordConfirm.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update password confirm in the register view model
 */
internal class UpdatePasswordConfirmAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updatePasswordConfirm(value)
    }
}
