/*
 * No-argument callback that asks the held RegisterViewModel to show its privacy modal each call.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to show privacy modal in the register view model
 */
internal class ShowPrivacyAction(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showPrivacyModal()
    }
}
