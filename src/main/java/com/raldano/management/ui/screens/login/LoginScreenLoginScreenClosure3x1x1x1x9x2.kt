/*
 * Triggers another captcha load on the view model each time it runs.
 */
package com.raldano.management.ui.screens.login

// 重新加载验证码
internal class LoginScreenLoginScreenClosure3x1x1x1x9x2(
    private val viewModel: LoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadCaptcha()
    }
}
