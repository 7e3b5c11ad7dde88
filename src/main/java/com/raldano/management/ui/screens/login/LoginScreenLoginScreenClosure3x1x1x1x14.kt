/*
 * Passes each tap straight to LoginViewModel.login, with no checks of its own.
 */
package com.raldano.management.ui.screens.login

/**
 * 登录按钮点击回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x14(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.login()
    }
}
