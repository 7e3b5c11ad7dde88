/*
 * No-argument callback that asks the held RegisterViewModel to send a verification code.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to send verification code in the register view model
 */
internal class SendVerificationCodeAction(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendVerificationCode()
    }
}
