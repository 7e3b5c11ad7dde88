/*
 * Wraps a RegisterViewModel so each entered captcha string is passed unchanged to
 * updateCaptchaCode.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update captcha code in the register view model
 */
internal class UpdateCaptchaCodeAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateCaptchaCode(value)
    }
}
