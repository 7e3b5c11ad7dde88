/*
 * Binds a view model to a success callback; each invoke starts registration and passes
 * onRegisterSuccess into register.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to register in the register view model
 */
internal class RegisterAction(
    private val viewModel: RegisterViewModel,
    private val onRegisterSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.register(onRegisterSuccess)
    }
}
