/*
 * Holds the settings screen's state as one immutable value. Each action has its own loading flag
 * and nullable error message, so progress and failures for one action never overwrite another's.
 */
package com.raldano.management.ui.screens.profile

import com.raldano.management.data.model.CaptchaResponse
import com.raldano.management.data.model.User

/**
 * The defaults describe an idle screen with nothing loading, no errors, and no captcha or user.
 * Bind-phone and delete-account also keep a captcha response, and bind-phone tracks SMS sent and
 * success separately.
 */
data class SettingsUiState(
    val changePasswordLoading: Boolean = false,
    val changePasswordError: String? = null,
    val updateUsernameLoading: Boolean = false,
    val updateUsernameError: String? = null,
    val bindPhoneCaptcha: CaptchaResponse? = null,
    val bindPhoneError: String? = null,
    val bindPhoneSmsSent: Boolean = false,
    val bindPhoneLoading: Boolean = false,
    val bindPhoneSuccess: Boolean = false,
    val freezeLoading: Boolean = false,
    val freezeError: String? = null,
    val unfreezeLoading: Boolean = false,
    val unfreezeError: String? = null,
    val feedbackLoading: Boolean = false,
    val feedbackError: String? = null,
    val feedbackSuccess: Boolean = false,
    val currentUser: User? = null,
    val deleteAccountCaptcha: CaptchaResponse? = null,
    val deleteAccountLoading: Boolean = false,
    val deleteAccountError: String? = null
)
