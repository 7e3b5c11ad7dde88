package com.raldano.management.ui.screens.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a fixed 3000 ms pause, sets captchaReady so the new captcha can be used.
 */
internal class LoginViewModelLoadCaptchaClosure1x1(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000)
        viewModel._uiState.value = viewModel._uiState.value.copy(captchaReady = true)
    }
}
