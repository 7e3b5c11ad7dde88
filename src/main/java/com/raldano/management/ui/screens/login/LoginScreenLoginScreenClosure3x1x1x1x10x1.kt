/*
 * Forwards each edit of the verification-code field, unchanged, to
 * LoginViewModel.updateVerificationCode.
 */
package com.raldano.management.ui.screens.login

/**
 * 验证码输入框值变化回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x10x1(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateVerificationCode(it)
    }
}
