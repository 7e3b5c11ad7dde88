/*
 * Toggles remember-password by reading the current UI state and sending the negated flag to the
 * view model.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.runtime.State

// 切换记住密码
internal class LoginScreenLoginScreenClosure3x1x1x1x6(
    private val viewModel: LoginViewModel,
    private val uiState: State<LoginUiState>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.updateRememberPassword(!uiState.value.rememberPassword)
    }
}
