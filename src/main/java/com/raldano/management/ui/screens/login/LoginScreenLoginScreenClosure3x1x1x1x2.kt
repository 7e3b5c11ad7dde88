/*
 * Forwards each edited username string unchanged to the view model's username update.
 */
package com.raldano.management.ui.screens.login

// 更新用户名
internal class LoginScreenLoginScreenClosure3x1x1x1x2(
    private val viewModel: LoginViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateUsername(it)
    }
}
