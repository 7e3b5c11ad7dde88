/*
 * Asks the view model to load a captcha and takes no input.
 */
package com.raldano.management.ui.screens.login

// 加载验证码
internal class LoginScreenLoginScreenClosure3x1x1x1x5x2(
    private val viewModel: LoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadCaptcha()
    }
}
