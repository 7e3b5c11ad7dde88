/*
 * Forwards each phone number text change unchanged to the view model's phone update.
 */
package com.raldano.management.ui.screens.login

// 更新手机号
internal class LoginScreenLoginScreenClosure3x1x1x1x8(
    private val viewModel: LoginViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updatePhone(it)
    }
}
