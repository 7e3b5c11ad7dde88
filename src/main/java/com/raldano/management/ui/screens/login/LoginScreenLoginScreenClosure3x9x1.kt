/*
 * Asks the view model to clear its current error message when invoked.
 */
package com.raldano.management.ui.screens.login

// 清除错误消息
internal class LoginScreenLoginScreenClosure3x9x1(
    private val viewModel: LoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearErrorMessage()
    }
}
