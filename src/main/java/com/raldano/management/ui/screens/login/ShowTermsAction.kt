/*
 * No-argument callback that asks the held RegisterViewModel to show its terms modal.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to show terms modal in the register view model
 */
internal class ShowTermsAction(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTermsModal()
    }
}
