/*
 * Marks login as done on the view model's UI state, replacing the captcha with the id and image
 * stored in the two shared atomic references.
 */
package com.raldano.management.ui.screens.login

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class LoginViewModelLoginClosure1x5(
    private val viewModel: LoginViewModel,
    private val newCaptchaId: AtomicReference<String?>,
    private val newCaptchaImage: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Finishes the login after the successful retry and empties the typed code.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Both references must hold non-null values here, or the !! calls throw before the state
        // is written.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isLoading = false,
            isLoggedIn = true,
            captchaId = newCaptchaId.get()!!,
            captchaCode = "",
            captchaImage = newCaptchaImage.get()!!,
        )
    }
}
