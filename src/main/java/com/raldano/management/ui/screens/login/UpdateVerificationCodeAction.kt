/*
 * Wraps a RegisterViewModel so every entered verification code string goes unchanged to
 * updateVerificationCode.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update verification code in the register view model
 */
internal class UpdateVerificationCodeAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateVerificationCode(value)
    }
}
