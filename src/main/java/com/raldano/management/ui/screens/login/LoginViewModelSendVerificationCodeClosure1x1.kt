package com.raldano.management.ui.screens.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LoginViewModelSendVerificationCodeClosure1x1(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends 3000 ms before flagging captchaReady; cancelling the scope first means
        // the flag is never set.
        delay(3000)
        viewModel._uiState.value = viewModel._uiState.value.copy(captchaReady = true)
    }
}
