/*
 * Wraps the view model's clearError call as a no-argument callback for UI handlers.
 */
package com.raldano.management.ui.screens.login

class ClearErrorAction(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearError()
}
