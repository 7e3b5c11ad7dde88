/*
 * Switches the login mode to phone by passing the literal "phone" to updateLoginType on each tap.
 */
package com.raldano.management.ui.screens.login

/**
 * Tab 选择“手机号登录”回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x1x2(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateLoginType("phone")
    }
}
