/*
 * Drives a phone-number registration form, keeping every field in one immutable RegisterUiState
 * inside a StateFlow that the UI observes. Each setter or action replaces the whole state with a
 * copy of the current value. The expected order is loadCaptcha to fetch an image captcha, then
 * sendVerificationCode to request an SMS code with that captcha and start a 60-second countdown.
 * After that, register validates the fields locally, posts the request and stores the returned
 * access token. Policy consent is held as two flags, and both must be true before register sends
 * anything.
 */
package com.raldano.management.ui.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.local.TokenManager
import com.raldano.management.data.model.RegisterPhoneRequest
import com.raldano.management.util.ApiErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val apiService: ApiService,
    private val tokenManager: TokenManager
) : ViewModel() {

    /**
     * Only this class and its delay helpers write the state, and uiState exposes a read-only view of it.
     */
    internal val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()
    
    fun updatePhone(phone: String) {
        // Non-digits are dropped and the result is capped at 11, so pasting "+86 138-0013-8000"
        // stores "86138001380", which then fails the leading-1 check in sendVerificationCode.
        val digitsOnly = phone.filter { it.isDigit() }.take(11)
        _uiState.value = _uiState.value.copy(phone = digitsOnly)
    }
    
    fun updateVerificationCode(code: String) {
        // Keeps at most six digits, so "12a3 456 7" becomes "123456".
        val normalized = code.filter { it.isDigit() }.take(6)
        _uiState.value = _uiState.value.copy(verificationCode = normalized)
    }
    
    fun updateUsername(username: String) {
        _uiState.value = _uiState.value.copy(username = username)
    }
    
    fun updatePassword(password: String) {
        // Editing either password field clears any shown error, which the username and phone
        // setters do not do.
        _uiState.value = _uiState.value.copy(password = password, error = null)
    }
    
    fun updatePasswordConfirm(confirm: String) {
        _uiState.value = _uiState.value.copy(passwordConfirm = confirm, error = null)
    }
    
    fun updateCaptchaCode(code: String) {
        // Keeps letters and digits, caps the input at four characters and uppercases it, so
        // "a-b1c2" becomes "AB1C".
        val normalized = code.filter { it.isDigit() || it.isLetter() }.take(4).uppercase()
        _uiState.value = _uiState.value.copy(captchaCode = normalized, error = null)
    }

    fun loadCaptcha() {
        viewModelScope.launch {
            // Loading is set and the old error and typed code cleared before the request, so the
            // UI shows progress rather than a stale message.
            _uiState.value = _uiState.value.copy(
                captchaCode = "",
                captchaLoading = true,
                captchaLoadError = null
            )
            try {
                val response = apiService.getCaptcha()
                val body = response.body()
                // A missing body or blank fields collapse to empty strings, and the captcha only
                // counts as valid when both the id and the image are non-empty.
                val captchaId = body?.captchaId?.takeIf { it.isNotBlank() }.orEmpty()
                val image = body?.captchaImage?.takeIf { it.isNotBlank() }.orEmpty()
                val valid = captchaId.isNotBlank() && image.isNotBlank()
                // The captcha is always marked not ready here, and only onCaptchaReady marks it
                // ready again, so a bad response leaves it not ready with the retry message.
                _uiState.value = _uiState.value.copy(
                    captchaId = captchaId,
                    captchaImage = image,
                    captchaLoading = false,
                    captchaLoadError = if (valid) null else "验证码返回异常，点击重试",
                    captchaReady = false
                )
                if (valid) {
                    onCaptchaReady()
                }
            } catch (e: Exception) {
                // A thrown exception keeps the previous captchaId and image and only ends loading
                // with an error.
                _uiState.value = _uiState.value.copy(
                    captchaLoading = false,
                    captchaLoadError = "加载失败，点击重试"
                )
            }
        }
    }

    // 新的图形验证码就绪后标记 captchaReady
    private fun onCaptchaReady() {
        // The flag is set in its own coroutine, so it lands after the state write made just before
        // the call.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(captchaReady = true)
        }
    }

    fun setAcceptedTermsViaReader(accepted: Boolean) {
        _uiState.value = _uiState.value.copy(acceptedTermsViaReader = accepted)
    }

    fun setAcceptedPrivacyViaReader(accepted: Boolean) {
        _uiState.value = _uiState.value.copy(acceptedPrivacyViaReader = accepted)
    }

    /** 清空两项协议的阅读同意标记 */
    fun clearReaderPolicyAcceptances() {
        _uiState.value = _uiState.value.copy(
            acceptedTermsViaReader = false,
            acceptedPrivacyViaReader = false
        )
    }

    /** 勾选框同时设置服务协议与隐私政策的同意状态 */
    fun setPoliciesAcceptedFromCheckbox(accepted: Boolean) {
        _uiState.value = _uiState.value.copy(
            acceptedTermsViaReader = accepted,
            acceptedPrivacyViaReader = accepted
        )
    }

    /**
     * Both flags are required to pass. The checkbox sets the two together, while the reader
     * setters set one each.
     */
    private fun policiesFullyAcceptedViaReaders(): Boolean {
        return _uiState.value.acceptedTermsViaReader && _uiState.value.acceptedPrivacyViaReader
    }

    /** 注册请求中的同意字段：两项协议均已同意时为 true */
    private fun registerAgreementCombined(): Boolean = policiesFullyAcceptedViaReaders()

    fun showTermsModal() {
        _uiState.value = _uiState.value.copy(showTermsModal = true)
    }
    
    fun dismissTermsModal() {
        _uiState.value = _uiState.value.copy(showTermsModal = false)
    }
    
    fun showPrivacyModal() {
        _uiState.value = _uiState.value.copy(showPrivacyModal = true)
    }
    
    fun dismissPrivacyModal() {
        _uiState.value = _uiState.value.copy(showPrivacyModal = false)
    }
    
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Joins a random prefix, a random middle word and a number from 1000..9999, giving 10 × 10 ×
     * 9000 = 900000 combinations, so repeats are possible.
     */
    private fun generateRandomUsername(): String {
        val prefixes = listOf("优雅", "时尚", "清新", "简约", "活力", "温柔", "酷炫", "甜美", "知性", "个性")
        val middles = listOf("用户", "达人", "爱好者", "探索者", "梦想家", "艺术家", "设计师", "收藏家", "创作者", "旅行者")
        val suffix = (1000..9999).random()
        return "${prefixes.random()}${middles.random()}$suffix"
    }

    fun sendVerificationCode() {
        val currentPhone = _uiState.value.phone
        // Phone format is checked locally. Since updatePhone already strips non-digits, the test
        // reduces to exactly 11 characters with 1 as the first one.
        if (currentPhone.length != 11 || !currentPhone.startsWith("1")) {
            _uiState.value = _uiState.value.copy(error = "请输入正确的手机号")
            return
        }
        // Both the typed code and the captchaId from loadCaptcha are required, and no request is
        // made without them.
        if (_uiState.value.captchaCode.isBlank() || _uiState.value.captchaId.isBlank()) {
            _uiState.value = _uiState.value.copy(error = "请先完成图形验证码")
            return
        }
        
        viewModelScope.launch {
            try {
                val response = apiService.sendVerificationCode(
                    mapOf(
                        "phone" to currentPhone,
                        "code_type" to "register",
                        "captcha_id" to _uiState.value.captchaId,
                        "captcha_code" to _uiState.value.captchaCode
                    )
                )
                if (!response.isSuccessful) {
                    // Reading the error body can throw, and that case is treated as having no
                    // body, so the generic message path still runs.
                    val rawError = try {
                        response.errorBody()?.string()
                    } catch (_: Exception) {
                        null
                    }
                    // The error body is searched with a regex instead of being parsed. It captures
                    // the quoted text after "new_captcha_id", and the capture stops at the first
                    // double quote.
                    val refreshedId = rawError
                        ?.let { Regex("\"new_captcha_id\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.getOrNull(1) }
                        ?.takeIf { it.isNotBlank() }
                    val refreshedImage = rawError
                        ?.let { Regex("\"new_captcha_image\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.getOrNull(1) }
                        ?.takeIf { it.isNotBlank() }

                    // The server's replacement captcha is installed only when both new values are
                    // present. The typed code is cleared and the captcha marked not ready, then
                    // ready again through onCaptchaReady, and no countdown starts.
                    if (refreshedId != null && refreshedImage != null) {
                        _uiState.value = _uiState.value.copy(
                            captchaId = refreshedId,
                            captchaImage = refreshedImage,
                            captchaCode = "",
                            captchaReady = false,
                            error = "验证码已刷新，请重新输入图形验证码后再点击发送"
                        )
                        onCaptchaReady()
                        return@launch
                    }

                    // In every other failure, the HTTP code, the raw body and the status message
                    // go to ApiErrorMessage.humanReadable together with a default text.
                    val message = ApiErrorMessage.humanReadable(
                        response.code(),
                        rawError,
                        response.message(),
                        "发送验证码失败"
                    )
                    _uiState.value = _uiState.value.copy(error = message)
                    return@launch
                }
                // On success the countdown starts at 60 and drops by one each second until it
                // reaches 0. It runs in viewModelScope, so it ends if the ViewModel is cleared.
                _uiState.value = _uiState.value.copy(error = null, countdown = 60)
                for (i in 59 downTo 0) {
                    delay(1000)
                    _uiState.value = _uiState.value.copy(countdown = i)
                }
            } catch (e: Exception) {
                // Exceptions such as network failures show their own message, with a fixed
                // fallback when that message is null or blank.
                val raw = e.message?.takeIf { it.isNotBlank() } ?: "网络异常，请稍后重试"
                _uiState.value = _uiState.value.copy(error = "发送验证码失败：$raw")
            }
        }
    }

    fun register(onSuccess: () -> Unit) {
        // All checks and the request use this snapshot, so fields edited while the request is in
        // flight are not sent.
        val state = _uiState.value
        
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        // For example, a blank username together with mismatched passwords reports the username
        // first.
        if (state.phone.isEmpty() || state.verificationCode.isEmpty()) {
            _uiState.value = state.copy(error = "请填写手机号和验证码")
            return
        }
        
        if (state.username.isBlank()) {
            _uiState.value = state.copy(error = "请填写用户名")
            return
        }
        
        if (state.password.isBlank()) {
            _uiState.value = state.copy(error = "请填写密码")
            return
        }
        
        if (state.password != state.passwordConfirm) {
            _uiState.value = state.copy(error = "两次输入的密码不一致，请重新输入")
            return
        }
        
        if (!policiesFullyAcceptedViaReaders()) {
            _uiState.value = state.copy(error = "请先勾选并同意《用户服务协议》和《隐私政策》")
            return
        }
        
        viewModelScope.launch {
            // Loading is set on a copy of the current state, which also clears any earlier error.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            try {
                // The username is trimmed, while the password is sent exactly as typed.
                val response = apiService.registerPhone(
                    RegisterPhoneRequest(
                        state.phone,
                        state.verificationCode,
                        state.username.trim(),
                        state.password,
                        registerAgreementCombined()
                    )
                )
                
                if (response.isSuccessful) {
                    // A successful status with an empty body still counts as a failure. The token
                    // is saved before onSuccess runs.
                    response.body()?.let { data ->
                        tokenManager.saveToken(data.accessToken)
                        _uiState.value = _uiState.value.copy(isRegistered = true, isLoading = false)
                        onSuccess()
                    } ?: run {
                        _uiState.value = _uiState.value.copy(error = "注册失败: 响应数据为空", isLoading = false)
                    }
                } else {
                    // Non-2xx responses report only the HTTP status message, whereas
                    // sendVerificationCode reads the error body.
                    _uiState.value = _uiState.value.copy(error = "注册失败: ${response.message()}", isLoading = false)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "注册失败: ${e.message}", isLoading = false)
            }
        }
    }
}
