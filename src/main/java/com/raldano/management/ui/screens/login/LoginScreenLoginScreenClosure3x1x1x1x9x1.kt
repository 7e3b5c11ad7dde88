/*
 * Forwards captcha input text to the view model through its captcha-code update.
 */
package com.raldano.management.ui.screens.login

// 更新验证码输入
internal class LoginScreenLoginScreenClosure3x1x1x1x9x1(
    private val viewModel: LoginViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateCaptchaCode(it)
    }
}
