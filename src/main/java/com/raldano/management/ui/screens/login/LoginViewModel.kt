/*
 * Drives the login screen: a Hilt view model holds one LoginUiState in a StateFlow, and every
 * handler replaces it with a modified copy. On creation it fills in remembered credentials and
 * fetches a picture captcha. Input handlers clean the fields and store them. sendVerificationCode
 * and login check the state, call ApiService in viewModelScope, and write results, countdowns and
 * errors back. When the server's error body carries a new captcha, it is swapped in, and for
 * username login one retry is made with the code already typed. A token from a successful reply is
 * saved through TokenManager.
 */
package com.raldano.management.ui.screens.login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.local.TokenManager
import com.raldano.management.data.model.LoginRequest
import com.raldano.management.util.ApiErrorMessage
import com.raldano.management.util.Config
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies both collaborators. TokenManager is read synchronously in init, so saved
 * credentials are already in the state before anything collects it.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val apiService: ApiService,
    private val tokenManager: TokenManager
) : ViewModel() {

    /**
     * Every writer reads value, copies it and assigns it back. Blocks launched in viewModelScope
     * run on the main dispatcher, so their read-copy-assign steps do not overlap one another.
     */
    internal val _uiState = MutableStateFlow(LoginUiState())
    /**
     * The screen gets this read-only view; the internal visibility of _uiState lets other code in
     * the module write the state too.
     */
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Credentials are applied synchronously, while loadCaptcha only launches a coroutine and
     * returns, so the captcha fields fill in later.
     */
    init {
        // 加载已保存的凭据
        loadSavedCredentials()
        // 加载验证码
        loadCaptcha()
    }

    private fun loadSavedCredentials() {
        // This runs only when remembering is on. A null saved username or password becomes an
        // empty string, and rememberPassword is forced to true so the checkbox matches.
        if (tokenManager.shouldRememberPassword()) {
            val savedUsername = tokenManager.getSavedUsername() ?: ""
            val savedPassword = tokenManager.getSavedPassword() ?: ""
            _uiState.value = _uiState.value.copy(
                username = savedUsername,
                password = savedPassword,
                rememberPassword = true
            )
        }
    }

    /**
     * Typing in either credential field clears any shown error; updateRememberPassword below
     * leaves the error in place.
     */
    fun updateUsername(username: String) {
        _uiState.value = _uiState.value.copy(username = username, errorMessage = null)
    }

    fun updatePassword(password: String) {
        _uiState.value = _uiState.value.copy(password = password, errorMessage = null)
    }

    /**
     * Read only at a successful username login, where it is passed as the remember flag to
     * saveCredentials.
     */
    fun updateRememberPassword(remember: Boolean) {
        _uiState.value = _uiState.value.copy(rememberPassword = remember)
    }

    /**
     * Switching to phone reloads the captcha because sendVerificationCode needs a captchaId and a
     * typed code. Other types keep the current captcha.
     */
    fun updateLoginType(type: String) {
        _uiState.value = _uiState.value.copy(loginType = type, errorMessage = null)
        if (type == "phone") {
            loadCaptcha() // 手机号登录时加载验证码
        }
    }

    fun updatePhone(phone: String) {
        // 过滤非数字字符，限制11位
        val filteredPhone = phone.filter { it.isDigit() }.take(11)
        // Example: "138-0013-8000 9" keeps the digits 138001380009, and take(11) leaves
        // 13800138000. The 11-digit cap matches the length sendVerificationCode requires.
        _uiState.value = _uiState.value.copy(phone = filteredPhone, errorMessage = null)
    }

    fun updateVerificationCode(code: String) {
        // 过滤非数字字符，限制6位
        val filteredCode = code.filter { it.isDigit() }.take(6)
        // Same digit filter, capped at six: "12 34 567" becomes 123456. login only checks that the
        // code is non-blank.
        _uiState.value = _uiState.value.copy(verificationCode = filteredCode, errorMessage = null)
    }

    /** 记录《用户服务协议》的阅读确认 */
    fun setAcceptedTermsViaReader(accepted: Boolean) {
        // Each flag is half of what login requires, so setting one alone does not let login
        // proceed.
        _uiState.value = _uiState.value.copy(acceptedTermsViaReader = accepted)
    }

    /** 记录《隐私政策》的阅读确认 */
    fun setAcceptedPrivacyViaReader(accepted: Boolean) {
        _uiState.value = _uiState.value.copy(acceptedPrivacyViaReader = accepted)
    }

    /** 清空两项阅读确认 */
    fun clearReaderPolicyAcceptances() {
        // Clearing both makes login stop at its policy check until both are set again.
        _uiState.value = _uiState.value.copy(
            acceptedTermsViaReader = false,
            acceptedPrivacyViaReader = false,
        )
    }

    /**
     * 登录界面勾选框。
     * 勾选即同时标记为对两份文本的已阅读确认。
     */
    fun setPoliciesAcceptedFromCheckbox(accepted: Boolean) {
        // The checkbox sets both flags to the same value, so one tap can satisfy or clear the
        // login check, replacing any separate reader confirmation.
        _uiState.value = _uiState.value.copy(
            acceptedTermsViaReader = accepted,
            acceptedPrivacyViaReader = accepted,
        )
    }

    /**
     * login's gate: both reading flags must be true.
     */
    private fun policiesFullyAcceptedViaReaders(): Boolean {
        val s = _uiState.value
        return s.acceptedTermsViaReader && s.acceptedPrivacyViaReader
    }

    /**
     * Sends the same value as the gate. login returns early unless both flags were true when it
     * was called, but the launched request reads them again.
     */
    private fun loginAgreedCombined(): Boolean =
        policiesFullyAcceptedViaReaders()

    /**
     * These show and hide functions only flip flags for the screen to render; no other method here
     * reads them.
     */
    fun showTermsModal() {
        _uiState.value = _uiState.value.copy(showTermsModal = true)
    }

    fun hideTermsModal() {
        _uiState.value = _uiState.value.copy(showTermsModal = false)
    }

    fun showPrivacyModal() {
        _uiState.value = _uiState.value.copy(showPrivacyModal = true)
    }

    fun hidePrivacyModal() {
        _uiState.value = _uiState.value.copy(showPrivacyModal = false)
    }

    fun showRegister() {
        _uiState.value = _uiState.value.copy(showRegister = true)
    }

    fun hideRegister() {
        _uiState.value = _uiState.value.copy(showRegister = false)
    }

    fun clearErrorMessage() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    fun updateCaptchaCode(code: String) {
        // 过滤字符，最多4位
        val filteredCode = code.filter { it.isDigit() || it.isLetter() }.take(4).uppercase()
        // Example: "a1-b2c" drops the dash, keeps a1b2 and uppercases it to A1B2. isLetter also
        // accepts non-Latin letters.
        _uiState.value = _uiState.value.copy(captchaCode = filteredCode, errorMessage = null)
    }

    fun loadCaptcha() {
        viewModelScope.launch {
            // The typed code is cleared first so an answer typed for the old image is not kept for
            // the new one. Loading is marked so the screen can show progress.
            _uiState.value = _uiState.value.copy(captchaCode = "", captchaLoading = true, captchaLoadError = null)
            try {
                Log.d("LoginViewModel", "请求验证码, BASE_URL=${Config.BASE_URL}")
                val response = apiService.getCaptcha()
                Log.d("LoginViewModel", "验证码响应: code=${response.code()}, body=${response.body() != null}")
                if (response.isSuccessful) {
                    val body = response.body()
                    // Missing or blank fields become "", so whitespace-only values count as absent
                    // in the check below.
                    val id = body?.captchaId?.takeIf { it.isNotBlank() } ?: ""
                    val img = body?.captchaImage?.takeIf { it.isNotBlank() } ?: ""
                    // Both id and image must be present. captchaReady starts as false for the new
                    // image.
                    if (id.isNotEmpty() && img.isNotEmpty()) {
                        _uiState.value = _uiState.value.copy(
                            captchaId = id,
                            captchaImage = img,
                            captchaLoading = false,
                            captchaLoadError = null,
                            captchaReady = false
                        )
                        // A second coroutine is launched with a block built from this view model.
                        // The surrounding coroutine ends right after, without waiting for it.
                        viewModelScope.launch(block = LoginViewModelLoadCaptchaClosure1x1(this@LoginViewModel))
                    } else {
                        Log.e("LoginViewModel", "验证码返回为空: id=$id, imageLen=${img.length}")
                        _uiState.value = _uiState.value.copy(
                            captchaLoadError = "验证码返回异常，点击重试",
                            captchaLoading = false
                        )
                    }
                } else {
                    Log.e("LoginViewModel", "验证码请求失败: ${response.code()} ${response.message()}")
                    // A non-2xx status puts its code into the retry text; for example, a 500 reply
                    // shows 加载失败(500).
                    _uiState.value = _uiState.value.copy(
                        captchaLoadError = "加载失败(${response.code()})，点击重试",
                        captchaLoading = false
                    )
                }
            } catch (e: Exception) {
                // Network or parsing failures land here. In each failure branch captchaLoading
                // goes back to false, while the old captchaId and image stay in the state.
                Log.e("LoginViewModel", "验证码请求异常", e)
                _uiState.value = _uiState.value.copy(
                    captchaLoadError = "加载失败，点击重试",
                    captchaLoading = false
                )
            }
        }
    }

    fun sendVerificationCode() {
        val phone = _uiState.value.phone
        // A local check before any request: exactly 11 characters starting with 1. For example,
        // 13800138000 passes, while 23800138000 or a 10-digit number fails.
        if (phone.length != 11 || !phone.startsWith("1")) {
            _uiState.value = _uiState.value.copy(errorMessage = "请输入正确的手机号")
            return
        }
        
        // 验证码为空时提示用户
        if (_uiState.value.captchaCode.isBlank() || _uiState.value.captchaId.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "请先完成图形验证码")
            return
        }

        // The captcha id and typed code are read again inside the coroutine, after the checks
        // above.
        viewModelScope.launch {
            try {
                // 发送验证码时使用图形验证码验证
                val response = apiService.sendVerificationCode(
                    mapOf(
                        "phone" to phone,
                        "code_type" to "login",
                        "captcha_id" to _uiState.value.captchaId,
                        "captcha_code" to _uiState.value.captchaCode
                    )
                )
                
                // 60 is shown at once, then each second steps the countdown through 59…0, so it
                // reaches 0 after about 60 seconds. The loop runs inside this coroutine, so
                // cancelling viewModelScope stops it early.
                if (response.isSuccessful) {
                    // 发送成功，开始倒计时
                    _uiState.value = _uiState.value.copy(countdown = 60, errorMessage = null)
                    
                    // 倒计时
                    for (i in 59 downTo 0) {
                        delay(1000)
                        _uiState.value = _uiState.value.copy(countdown = i)
                    }
                } else {
                    // 错误响应中可能带有新的图形验证码
                    val errorBody = try { response.errorBody()?.string() } catch (_: Exception) { null }
                    // The error body is read once into a string because an OkHttp response body
                    // can be consumed only once. Each regex takes the quoted value up to the next
                    // double quote, and a blank capture counts as none.
                    val newCid = errorBody
                        ?.let { Regex("\"new_captcha_id\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.getOrNull(1) }
                        ?.takeIf { it.isNotBlank() }
                    val newCimg = errorBody
                        ?.let { Regex("\"new_captcha_image\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.getOrNull(1) }
                        ?.takeIf { it.isNotBlank() }

                    // Both new values are needed. The typed code is cleared because it answered
                    // the old image, and no automatic resend happens: the user must press send
                    // again.
                    if (newCid != null && newCimg != null) {
                        _uiState.value = _uiState.value.copy(
                            errorMessage = "验证码已刷新，请重新输入图形验证码后再点击发送",
                            captchaId = newCid,
                            captchaImage = newCimg,
                            captchaCode = "",
                            captchaReady = false
                        )
                        viewModelScope.launch(block = LoginViewModelSendVerificationCodeClosure1x1(this@LoginViewModel))
                    } else {
                        // Without a fresh captcha, the message comes from
                        // ApiErrorMessage.humanReadable, given the status, raw body, status text
                        // and a default.
                        val errMsg = ApiErrorMessage.humanReadable(
                            response.code(),
                            errorBody,
                            response.message(),
                            "发送验证码失败"
                        )
                        _uiState.value = _uiState.value.copy(errorMessage = errMsg)
                    }
                }
            } catch (e: Exception) {
                // An exception shows its own message, or a network hint when the message is null
                // or blank.
                _uiState.value = _uiState.value.copy(errorMessage = "发送验证码失败：${e.message?.takeIf { it.isNotBlank() } ?: "网络异常，请稍后重试"}")
            }
        }
    }

    fun login() {
        // This check runs before input validation, so with policies unaccepted the user sees the
        // agreement prompt even when fields are empty.
        if (!policiesFullyAcceptedViaReaders()) {
            _uiState.value = _uiState.value.copy(
                errorMessage = "请先勾选并同意《用户服务协议》和《隐私政策》",
            )
            return
        }
        // 根据登录方式验证输入
        if (_uiState.value.loginType == "phone") {
            // Phone login only needs both fields non-blank here; the length rules live in the
            // update functions.
            if (_uiState.value.phone.isBlank() || _uiState.value.verificationCode.isBlank()) {
                _uiState.value = _uiState.value.copy(errorMessage = "请填写手机号和验证码")
                return
            }
        } else {
            // Username login also requires a typed captcha code. captchaId is not checked and is
            // sent as it stands, which may be empty if loading failed.
            if (_uiState.value.username.isBlank() || _uiState.value.password.isBlank()) {
                _uiState.value = _uiState.value.copy(errorMessage = "请填写用户名和密码")
                return
            }
            // 验证码为空时提示用户
            if (_uiState.value.captchaCode.isBlank()) {
                _uiState.value = _uiState.value.copy(errorMessage = "请输入验证码")
                return
            }
        }

        viewModelScope.launch {
            // isLoading is set inside the coroutine. Each exit path below either sets it back to
            // false directly or hands the state to a main-dispatcher block.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            try {
                android.util.Log.d("LoginViewModel", "开始登录请求，类型: ${_uiState.value.loginType}")
                android.util.Log.d("LoginViewModel", "BASE_URL: ${com.raldano.management.util.Config.BASE_URL}")
                
                // The inner catch only logs the exception class and rethrows, so the outer catches
                // choose the message. Exceptions from the retry request further down skip this
                // logging and go straight to the outer catches.
                val response = try {
                    if (_uiState.value.loginType == "phone") {
                        // 手机号登录
                        apiService.login(
                            LoginRequest(
                                phone = _uiState.value.phone,
                                verificationCode = _uiState.value.verificationCode,
                                policiesAccepted = loginAgreedCombined(),
                            )
                        )
                    } else {
                        // 用户名密码登录
                        apiService.login(
                            LoginRequest(
                                username = _uiState.value.username,
                                password = _uiState.value.password,
                                captchaId = _uiState.value.captchaId,
                                captchaCode = _uiState.value.captchaCode,
                                policiesAccepted = loginAgreedCombined(),
                            )
                        )
                    }
                } catch (e: Exception) {
                    android.util.Log.e("LoginViewModel", "登录请求异常: ${e.javaClass.simpleName}", e)
                    throw e // 重新抛出，让外层 catch 块处理
                }
                
                android.util.Log.d("LoginViewModel", "登录响应: isSuccessful=${response.isSuccessful}, code=${response.code()}")
                
                // Success needs both a body and a non-blank token; a 2xx reply without one is
                // shown as invalid server data.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.accessToken.isNotBlank()) {
                        android.util.Log.d("LoginViewModel", "登录成功，保存 token")
                        tokenManager.saveToken(body.accessToken)
                        
                        // 用户名密码登录时保存凭据
                        if (_uiState.value.loginType == "username") {
                            // This runs only when loginType is exactly "username"; any other
                            // non-phone type logs in with credentials but saves nothing here.
                            tokenManager.saveCredentials(
                                username = _uiState.value.username,
                                password = _uiState.value.password,
                                remember = _uiState.value.rememberPassword
                            )
                        }
                        
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            isLoggedIn = true
                        )
                    } else {
                        android.util.Log.e("LoginViewModel", "登录失败：响应体为空或 token 为空")
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = "登录失败：服务器返回的数据无效"
                        )
                    }
                } else {
                    // 尝试从错误响应中解析新的验证码信息
                    val errorBody = try {
                        // The body is read once and kept, because the same string feeds the
                        // detail, captcha and fallback parsing. A read failure is treated as no
                        // body.
                        response.errorBody()?.string()
                    } catch (e: Exception) {
                        null
                    }
                    
                    // 从错误响应中获取错误信息和新验证码
                    var newErrorMsg: String? = null
                    // AtomicReference serves as a mutable holder that can be passed into the
                    // main-dispatcher block and read back afterwards.
                    val newCaptchaId = AtomicReference<String?>()
                    val newCaptchaImage = AtomicReference<String?>()
                    
                    // Only bodies starting with "{" are searched for JSON keys, so leading
                    // whitespace sends a body down the plain-text path. Example: {"detail":"密码错误"}
                    // gives the message 密码错误, and the same JSON without detail falls back to 登录失败.
                    if (errorBody != null && errorBody.startsWith("{")) {
                        // 尝试解析 JSON，提取 detail、new_captcha_id 和 new_captcha_image
                        val detailMatch = Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(errorBody)
                        newErrorMsg = detailMatch?.groupValues?.get(1) ?: "登录失败"
                        
                        val captchaIdMatch = Regex("\"new_captcha_id\"\\s*:\\s*\"([^\"]+)\"").find(errorBody)
                        val captchaImageMatch = Regex("\"new_captcha_image\"\\s*:\\s*\"([^\"]+)\"").find(errorBody)
                        
                        // The new captcha is recorded only when both keys are found. A
                        // whitespace-only capture is stored as null, which also prevents the retry
                        // below.
                        if (captchaIdMatch != null && captchaImageMatch != null) {
                            newCaptchaId.set(captchaIdMatch.groupValues.getOrNull(1)?.takeIf { it.isNotBlank() })
                            newCaptchaImage.set(captchaImageMatch.groupValues.getOrNull(1)?.takeIf { it.isNotBlank() })
                        }
                    } else if (errorBody != null) {
                        // 纯文本错误信息
                        newErrorMsg = errorBody
                    } else {
                        // With no body, the status text is used, or the default when it is blank.
                        // humanReadable further down is reached only when newErrorMsg ends up
                        // blank, for example with an empty plain-text body.
                        newErrorMsg = response.message()?.takeIf { it.isNotBlank() } ?: "登录失败"
                    }
                    
                    // Captured before the main-dispatcher block runs, so the retry sends the code
                    // the user typed for the old image, whatever that block does to the state.
                    val currentCaptchaCode = _uiState.value.captchaCode

                    // Runs a block built from this view model and the two holders on the main
                    // dispatcher, and waits for it before deciding on the retry.
                    withContext(Dispatchers.Main, LoginViewModelLoginClosure1x4(this@LoginViewModel, newCaptchaId, newCaptchaImage))

                    // 如果获取到新验证码，使用新验证码自动重试一次
                    if (newCaptchaId.get() != null && newCaptchaImage.get() != null && currentCaptchaCode.isNotBlank() && _uiState.value.loginType != "phone") {
                        // The retry builds a username/password request, so it runs only for that
                        // login type. When the retry fails, or returns no token, control falls
                        // through to the error message below.
                        val retryResponse = apiService.login(
                            LoginRequest(
                                username = _uiState.value.username,
                                password = _uiState.value.password,
                                captchaId = newCaptchaId.get()!!,
                                captchaCode = currentCaptchaCode,
                                policiesAccepted = loginAgreedCombined(),
                            )
                        )
                        
                        // A successful retry mirrors the first path: the token is saved,
                        // credentials are saved for the username type, a main-dispatcher block
                        // runs, and return@launch skips the error message.
                        if (retryResponse.isSuccessful) {
                            val retryBody = retryResponse.body()
                            if (retryBody != null && retryBody.accessToken.isNotBlank()) {
                                android.util.Log.d("LoginViewModel", "登录成功（验证码刷新后自动重试）")
                                tokenManager.saveToken(retryBody.accessToken)
                                
                                if (_uiState.value.loginType == "username") {
                                    tokenManager.saveCredentials(
                                        username = _uiState.value.username,
                                        password = _uiState.value.password,
                                        remember = _uiState.value.rememberPassword
                                    )
                                }
                                
                                withContext(Dispatchers.Main, LoginViewModelLoginClosure1x5(this@LoginViewModel, newCaptchaId, newCaptchaImage))
                                return@launch
                            }
                        } else {
                            // The retry used up the refreshed captcha: show the one its reply brings.
                            val retryError = try { retryResponse.errorBody()?.string() } catch (e: Exception) { null }
                            // Unlike the first parse, these captures use get(1) without a blank
                            // check. Only when both keys match is a third captcha handed, in new
                            // holders, to the same kind of main-dispatcher block used above.
                            val retryCid = retryError?.let { Regex("\"new_captcha_id\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
                            val retryCimg = retryError?.let { Regex("\"new_captcha_image\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
                            if (retryCid != null && retryCimg != null) {
                                withContext(Dispatchers.Main, LoginViewModelLoginClosure1x4(this@LoginViewModel, AtomicReference(retryCid), AtomicReference(retryCimg)))
                            }
                        }
                    }
                    
                    // 解析错误信息（如果自动重试失败，显示错误）
                    val finalErrorMessage = when {
                        // 如果有错误信息，直接使用
                        !newErrorMsg.isNullOrBlank() -> newErrorMsg
                        // 否则使用通用解析函数
                        else -> ApiErrorMessage.humanReadable(
                            response.code(),
                            errorBody,
                            response.message(),
                            "登录失败"
                        )
                    }
                    
                    // 更新UI状态
                    withContext(Dispatchers.Main, LoginViewModelLoginClosure1x6(this@LoginViewModel, finalErrorMessage))
                }
            } catch (e: java.net.UnknownHostException) {
                // UnknownHostException, SocketTimeoutException and ConnectException are
                // IOException subtypes. They must stay above the IOException catch, or that catch
                // would take them. Each one shows BASE_URL to help diagnosis.
                android.util.Log.e("LoginViewModel", "无法连接到服务器", e)
                android.util.Log.e("LoginViewModel", "BASE_URL: ${com.raldano.management.util.Config.BASE_URL}")
                // The message names localhost:8000 only as a checklist hint; the request itself
                // went to Config.BASE_URL.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "无法连接到服务器\n\n请检查：\n1. 后端服务是否正在运行 (http://localhost:8000)\n2. BASE_URL: ${com.raldano.management.util.Config.BASE_URL}\n3. 网络连接是否正常\n\n如果是真机，请修改 Config.kt 中的 IP 地址"
                )
            } catch (e: java.net.SocketTimeoutException) {
                android.util.Log.e("LoginViewModel", "连接超时", e)
                android.util.Log.e("LoginViewModel", "BASE_URL: ${com.raldano.management.util.Config.BASE_URL}")
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "连接超时\n\n可能原因：\n1. 后端服务未启动\n2. 网络连接不稳定\n3. BASE_URL 配置错误\n\n当前 BASE_URL: ${com.raldano.management.util.Config.BASE_URL}"
                )
            } catch (e: java.net.ConnectException) {
                android.util.Log.e("LoginViewModel", "连接被拒绝", e)
                android.util.Log.e("LoginViewModel", "BASE_URL: ${com.raldano.management.util.Config.BASE_URL}")
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "连接被拒绝\n\n请检查：\n1. 后端服务是否正在运行\n2. 端口是否正确 (8000)\n3. BASE_URL: ${com.raldano.management.util.Config.BASE_URL}"
                )
            } catch (e: java.io.IOException) {
                // Any other I/O failure, such as a connection dropped mid-read, ends here with its
                // message included.
                android.util.Log.e("LoginViewModel", "网络错误", e)
                android.util.Log.e("LoginViewModel", "异常详情: ${e.javaClass.name} - ${e.message}")
                e.printStackTrace()
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "网络错误: ${e.message}\n\n请检查：\n1. 网络连接是否正常\n2. 后端服务是否运行\n3. BASE_URL: ${com.raldano.management.util.Config.BASE_URL}"
                )
            } catch (e: Exception) {
                // Last resort for everything else, including failures from the retry request and
                // from body handling; the message shows the exception's class name and text.
                android.util.Log.e("LoginViewModel", "登录失败", e)
                android.util.Log.e("LoginViewModel", "异常类型: ${e.javaClass.name}")
                android.util.Log.e("LoginViewModel", "异常消息: ${e.message}")
                e.printStackTrace()
                
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "登录失败: ${e.javaClass.simpleName}\n${e.message}\n\nBASE_URL: ${com.raldano.management.util.Config.BASE_URL}"
                )
            }
        }
    }
}
