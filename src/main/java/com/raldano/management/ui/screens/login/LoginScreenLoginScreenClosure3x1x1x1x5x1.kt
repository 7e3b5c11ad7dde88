/*
 * Sends each captcha input string unchanged to the view model's captcha-code update.
 */
package com.raldano.management.ui.screens.login

// 更新验证码
internal class LoginScreenLoginScreenClosure3x1x1x1x5x1(
    private val viewModel: LoginViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateCaptchaCode(it)
    }
}
