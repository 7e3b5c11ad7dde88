/*
 * Passes every password text change straight to the view model, exactly as typed.
 */
package com.raldano.management.ui.screens.login

// 更新密码
internal class LoginScreenLoginScreenClosure3x1x1x1x3(
    private val viewModel: LoginViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updatePassword(it)
    }
}
