/*
 * Suspends for three seconds, then sets captchaReady in the registration state.
 */
package com.raldano.management.ui.screens.login

import kotlinx.coroutines.delay

suspend fun loadCaptchaReadyAfterDelay(viewModel: RegisterViewModel) {
    delay(3000)
    viewModel._uiState.value = viewModel._uiState.value.copy(captchaReady = true)
}
