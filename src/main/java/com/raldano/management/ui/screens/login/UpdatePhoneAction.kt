/*
 * Wraps a RegisterViewModel so each string passed to invoke goes unchanged to updatePhone.
 */
package com.raldano.management.ui.screens.login

/**
 * Action to update phone in the register view model
 */
internal class UpdatePhoneAction(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updatePhone(value)
    }
}
