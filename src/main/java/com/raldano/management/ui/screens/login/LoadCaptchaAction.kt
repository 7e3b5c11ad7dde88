/*
 * No-argument callback that tells the held RegisterViewModel to load a captcha.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to load captcha in the register view model
 */
internal class LoadCaptchaAction(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadCaptcha()
    }
}
