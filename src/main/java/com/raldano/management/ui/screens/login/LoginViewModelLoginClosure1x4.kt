/*
 * Clears the loading flag and error message on the view model's UI state, taking the captcha id
 * and image from the shared atomic references as they stand when the block runs.
 */
package com.raldano.management.ui.screens.login

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class LoginViewModelLoginClosure1x4(
    private val viewModel: LoginViewModel,
    private val newCaptchaId: AtomicReference<String?>,
    private val newCaptchaImage: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The id and image fall back separately: a null id with a new image keeps the old id and the
     * typed code but shows the new image.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Keep the current captcha when no new one was returned
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isLoading = false,
            errorMessage = null,
            captchaId = newCaptchaId.get() ?: viewModel._uiState.value.captchaId,
            captchaCode = if (newCaptchaId.get() != null) "" else viewModel._uiState.value.captchaCode,
            captchaImage = newCaptchaImage.get() ?: viewModel._uiState.value.captchaImage
        )
    }
}
