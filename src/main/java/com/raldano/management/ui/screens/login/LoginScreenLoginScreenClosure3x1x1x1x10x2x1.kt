/*
 * Asks the view model to send a verification code on each tap of the send button.
 */
package com.raldano.management.ui.screens.login

/**
 * 发送验证码按钮点击回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x10x2x1(
    private val viewModel: LoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendVerificationCode()
    }
}
