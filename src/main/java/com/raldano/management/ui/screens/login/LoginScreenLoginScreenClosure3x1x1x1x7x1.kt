/*
 * Sets remember-password to the given boolean directly, without reading the current UI state.
 */
package com.raldano.management.ui.screens.login

// 记住密码变更
internal class LoginScreenLoginScreenClosure3x1x1x1x7x1(
    private val viewModel: LoginViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.updateRememberPassword(it)
    }
}
