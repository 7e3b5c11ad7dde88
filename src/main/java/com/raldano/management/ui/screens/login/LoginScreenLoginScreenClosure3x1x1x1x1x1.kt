/*
 * Switches the login mode to username by passing the literal "username" to updateLoginType on each
 * tap.
 */
package com.raldano.management.ui.screens.login

/**
 * Tab 选择"用户名登录"回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x1x1(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateLoginType("username")
    }
}
