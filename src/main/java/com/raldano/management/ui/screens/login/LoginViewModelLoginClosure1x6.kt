package com.raldano.management.ui.screens.login

import kotlinx.coroutines.CoroutineScope

internal class LoginViewModelLoginClosure1x6(
    private val viewModel: LoginViewModel,
    private val safeLoginMsg: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only errorMessage changes; loading and captcha fields keep their current values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.value = viewModel._uiState.value.copy(
            errorMessage = safeLoginMsg
        )
    }
}
