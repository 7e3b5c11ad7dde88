package com.raldano.management.ui.screens.login

// ─── UI 状态 ─────────────────────────────────────────────────────────────

data class LoginUiState(
    val loginType: String = "username",
    val username: String = "",
    val password: String = "",
    val phone: String = "",
    val verificationCode: String = "",
    val countdown: Int = 0,
    val rememberPassword: Boolean = false,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isLoggedIn: Boolean = false,
    val acceptedTermsViaReader: Boolean = false,
    val acceptedPrivacyViaReader: Boolean = false,
    val showTermsModal: Boolean = false,
    val showPrivacyModal: Boolean = false,
    val showRegister: Boolean = false, // 注册页显示开关
    val captchaId: String = "",
    val captchaCode: String = "",      // 用户输入的验证码
    val captchaImage: String = "",
    val captchaLoading: Boolean = false,
    val captchaLoadError: String? = null,
    val captchaReady: Boolean = false,
)
