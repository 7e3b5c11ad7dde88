/*
 * Holds one immutable snapshot of the registration screen: form inputs, countdown, loading and
 * error flags, policy acceptances through the reader, modal visibility and captcha data.
 */
package com.raldano.management.ui.screens.login

/**
 * The defaults describe an empty, idle form. Updates replace the whole value through copy, as the
 * delay helpers do for captchaReady.
 */
data class RegisterUiState(
    val phone: String = "",
    val verificationCode: String = "",
    val username: String = "",
    val password: String = "",
    val passwordConfirm: String = "",
    val countdown: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isRegistered: Boolean = false,
    val acceptedTermsViaReader: Boolean = false,
    val acceptedPrivacyViaReader: Boolean = false,
    val showTermsModal: Boolean = false,
    val showPrivacyModal: Boolean = false,
    val captchaId: String = "",
    val captchaCode: String = "",
    val captchaImage: String = "",
    val captchaLoading: Boolean = false,
    val captchaLoadError: String? = null,
    val captchaReady: Boolean = false
)
