/*
 * Backs a settings screen: each public action checks its input locally, calls one ApiService
 * endpoint inside viewModelScope, and records that action's loading, error and success flags in a
 * single SettingsUiState exposed as uiState. Every write replaces the whole state with a copy that
 * changes only the fields it names, so the password, username, phone-binding, freeze, unfreeze,
 * feedback and delete-account flows keep separate flags side by side. Callers learn of success
 * only through the onSuccess callback. Failures surface only in the action's error field, which
 * stays until the matching clear method, a later validation failure or a new attempt replaces it.
 * Phone binding takes three calls in order: loadCaptchaForBind for an image, sendBindSmsCode with
 * the captcha answer, then bindPhone with the SMS code.
 */
package com.raldano.management.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.api.FeedbackCreate
import com.raldano.management.data.model.DeleteAccountRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    /**
     * The single source of screen state. The coroutines below run on viewModelScope's main
     * dispatcher, with no suspension between reading the value and writing its copy, so updates
     * from different actions do not drop each other's fields.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /** 修改密码，成功后通过 onSuccess 回调 */
    fun changePassword(oldPassword: String?, newPassword: String, onSuccess: () -> Unit) {
        // Length is the only rule: "12345" is rejected here without a request and "123456" passes.
        // The loading flag is untouched on this path.
        if (newPassword.length < 6) {
            _uiState.value = _uiState.value.copy(changePasswordError = "新密码至少6位")
            return
        }
        viewModelScope.launch {
            // Clearing the old error at the start removes a message from an earlier attempt while
            // this request is in flight.
            _uiState.value = _uiState.value.copy(changePasswordLoading = true, changePasswordError = null)
            try {
                // A null oldPassword is sent as an empty string, not left out.
                val response = apiService.changePassword(oldPassword.orEmpty(), newPassword)
                if (response.isSuccessful) {
                    // onSuccess runs inside the try, so an exception it throws is caught below and
                    // shown as changePasswordError.
                    onSuccess()
                } else {
                    // errorBody can be null; the chain below then goes straight to the HTTP status
                    // message.
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        // Pulls the string value of a "detail" field out of a JSON error body. For
                        // example, {"detail": "旧密码错误"} gives 旧密码错误. If there is no body or no
                        // match, the HTTP status message is used, and the fixed text only when
                        // that is empty.
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: response.message().ifEmpty { null }
                    // Example: a 400 reply whose body has no detail field and whose status message
                    // is empty ends with the fixed fallback text.
                    _uiState.value = _uiState.value.copy(
                        changePasswordError = detail ?: "修改失败"
                    )
                }
            } catch (e: Exception) {
                // Network and parsing failures land here; an exception with no message gets the
                // fixed network text.
                _uiState.value = _uiState.value.copy(
                    changePasswordError = e.message ?: "网络错误"
                )
            }
            // Placed after the try/catch, so success, HTTP error and caught exception all end with
            // the loading flag cleared.
            _uiState.value = _uiState.value.copy(changePasswordLoading = false)
        }
    }

    /**
     * Only the error is reset; the loading flag is left as it is.
     */
    fun clearChangePasswordError() {
        _uiState.value = _uiState.value.copy(changePasswordError = null)
    }

    /** 修改用户名，成功后通过 onSuccess 回调 */
    fun updateUsername(username: String, onSuccess: () -> Unit) {
        // Trimming happens before the empty check and the trimmed value is what gets sent: "  bob
        // " goes out as "bob", while "   " fails here without a request.
        val trimmed = username.trim()
        if (trimmed.isEmpty()) {
            _uiState.value = _uiState.value.copy(updateUsernameError = "用户名不能为空")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(updateUsernameLoading = true, updateUsernameError = null)
            try {
                // The body is a one-entry map under the key "username".
                val response = apiService.updateUsername(mapOf("username" to trimmed))
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        // Same detail extraction as in changePassword, including the fallback to
                        // the HTTP status message before the fixed text.
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: response.message().ifEmpty { null }
                    _uiState.value = _uiState.value.copy(
                        updateUsernameError = detail ?: "修改失败"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    updateUsernameError = e.message ?: "网络错误"
                )
            }
            // Cleared after every outcome, as in changePassword.
            _uiState.value = _uiState.value.copy(updateUsernameLoading = false)
        }
    }

    fun clearUpdateUsernameError() {
        _uiState.value = _uiState.value.copy(updateUsernameError = null)
    }

    /**
     * The captcha for binding is stored in bindPhoneCaptcha, separate from deleteAccountCaptcha.
     * The two flows therefore never share an image. A failed load leaves any earlier captcha in
     * place.
     */
    fun loadCaptchaForBind() {
        // No loading flag is set for this fetch. A successful reply with a null body changes
        // nothing, so the state keeps whatever captcha and error it had.
        viewModelScope.launch {
            try {
                val response = apiService.getCaptcha()
                if (response.isSuccessful) {
                    response.body()?.let { cap ->
                        _uiState.value = _uiState.value.copy(bindPhoneCaptcha = cap, bindPhoneError = null)
                    }
                } else {
                    _uiState.value = _uiState.value.copy(bindPhoneError = "获取验证码失败")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(bindPhoneError = e.message ?: "网络错误")
            }
        }
    }

    fun sendBindSmsCode(phone: String, captchaId: String, captchaCode: String, onSuccess: () -> Unit) {
        // Only length is checked here: ten characters are rejected, any eleven characters go on to
        // the server, and captchaId is passed on unchecked.
        if (phone.length != 11) {
            _uiState.value = _uiState.value.copy(bindPhoneError = "请输入11位手机号")
            return
        }
        if (captchaCode.isBlank()) {
            _uiState.value = _uiState.value.copy(bindPhoneError = "请输入图形验证码")
            return
        }
        viewModelScope.launch {
            // Sending uses no loading flag; only the previous binding error is cleared.
            _uiState.value = _uiState.value.copy(bindPhoneError = null)
            try {
                // The request carries code_type "bind" together with the captcha id and the answer
                // typed for the image from loadCaptchaForBind.
                val body = mapOf(
                    "phone" to phone,
                    "code_type" to "bind",
                    "captcha_id" to captchaId,
                    "captcha_code" to captchaCode
                )
                val response = apiService.sendVerificationCode(body)
                if (response.isSuccessful) {
                    // bindPhoneSmsSent is set before onSuccess runs, so the callback already sees the
                    // updated state.
                    _uiState.value = _uiState.value.copy(bindPhoneSmsSent = true)
                    onSuccess()
                } else {
                    val err = response.errorBody()?.string()
                    // Unlike changePassword there is no fallback to the HTTP status message: a
                    // missing body or a body without a detail match gives the fixed text directly.
                    val detail = err?.let { Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) } ?: "发送失败"
                    _uiState.value = _uiState.value.copy(bindPhoneError = detail)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    bindPhoneError = e.message ?: "网络错误"
                )
            }
        }
    }

    fun bindPhone(phone: String, verificationCode: String, onSuccess: () -> Unit) {
        // Only the SMS code is checked; phone is sent without the eleven-character check that
        // sendBindSmsCode applies.
        if (verificationCode.isBlank()) {
            _uiState.value = _uiState.value.copy(bindPhoneError = "请输入短信验证码")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(bindPhoneLoading = true, bindPhoneError = null)
            try {
                val body = mapOf("phone" to phone, "verification_code" to verificationCode)
                val response = apiService.bindPhone(body)
                if (response.isSuccessful) {
                    // bindPhoneSuccess is set before onSuccess runs, as with bindPhoneSmsSent.
                    _uiState.value = _uiState.value.copy(bindPhoneSuccess = true)
                    onSuccess()
                } else {
                    val err = response.errorBody()?.string()
                    val detail = err?.let { Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) } ?: "绑定失败"
                    _uiState.value = _uiState.value.copy(bindPhoneError = detail)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    bindPhoneError = e.message ?: "网络错误"
                )
            }
            // Cleared after every outcome, so a failed bind can be retried with the button
            // enabled.
            _uiState.value = _uiState.value.copy(bindPhoneLoading = false)
        }
    }

    fun clearBindPhoneState() {
        // Returns the binding flow to its start and drops the captcha, so loadCaptchaForBind has
        // to run again for a new image; bindPhoneLoading is not part of this reset.
        _uiState.value = _uiState.value.copy(
            bindPhoneCaptcha = null,
            bindPhoneError = null,
            bindPhoneSuccess = false,
            bindPhoneSmsSent = false
        )
    }

    /** 申请冻结账号，成功后通过 onSuccess 回调 */
    fun freezeAccount(onSuccess: () -> Unit) {
        // No local check here; the call takes no arguments and the server decides whether the
        // freeze is allowed.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(freezeLoading = true, freezeError = null)
            try {
                val response = apiService.freezeAccount()
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    // The error text falls straight back to the fixed message, without the HTTP
                    // status message used by changePassword.
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: "冻结失败"
                    _uiState.value = _uiState.value.copy(
                        freezeError = detail
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    freezeError = e.message ?: "网络错误"
                )
            }
            _uiState.value = _uiState.value.copy(freezeLoading = false)
        }
    }

    fun clearFreezeError() {
        _uiState.value = _uiState.value.copy(freezeError = null)
    }

    /** 申请解冻账号，成功后通过 onSuccess 回调 */
    fun requestUnfreeze(onSuccess: () -> Unit) {
        // Same shape as freezeAccount, with its own unfreeze flags so the two requests can be
        // shown separately.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(unfreezeLoading = true, unfreezeError = null)
            try {
                val response = apiService.requestUnfreeze()
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: "申请失败"
                    _uiState.value = _uiState.value.copy(
                        unfreezeError = detail
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    unfreezeError = e.message ?: "网络错误"
                )
            }
            _uiState.value = _uiState.value.copy(unfreezeLoading = false)
        }
    }

    fun clearUnfreezeError() {
        _uiState.value = _uiState.value.copy(unfreezeError = null)
    }

    /**
     * Measured as Kotlin String length, in UTF-16 units, and applied to the trimmed text.
     */
    private val maxFeedbackLength = 2000

    /** 提交意见反馈，成功后通过 onSuccess 回调 */
    fun submitFeedback(content: String, onSuccess: () -> Unit) {
        val trimmed = content.trim()
        if (trimmed.isEmpty()) {
            _uiState.value = _uiState.value.copy(feedbackError = "反馈内容不能为空")
            return
        }
        // Example: 2,005 characters that include 10 surrounding spaces trim to 1,995 and pass;
        // 2,001 non-space characters fail here without a request.
        if (trimmed.length > maxFeedbackLength) {
            _uiState.value = _uiState.value.copy(feedbackError = "反馈内容不能超过${maxFeedbackLength}字")
            return
        }
        viewModelScope.launch {
            // feedbackSuccess is reset at the start so a success from an earlier submission does
            // not show while this one runs.
            _uiState.value = _uiState.value.copy(
                feedbackLoading = true,
                feedbackError = null,
                feedbackSuccess = false
            )
            try {
                val response = apiService.submitFeedback(FeedbackCreate(content = trimmed))
                if (response.isSuccessful) {
                    // Set before onSuccess, so the callback already sees the success flag.
                    _uiState.value = _uiState.value.copy(
                        feedbackSuccess = true
                    )
                    onSuccess()
                } else {
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: "提交失败"
                    _uiState.value = _uiState.value.copy(
                        feedbackError = detail
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    feedbackError = e.message ?: "网络错误"
                )
            }
            _uiState.value = _uiState.value.copy(feedbackLoading = false)
        }
    }

    fun clearFeedbackError() {
        // Also resets feedbackSuccess, so one call dismisses either outcome.
        _uiState.value = _uiState.value.copy(feedbackError = null, feedbackSuccess = false)
    }

    /** 加载当前用户信息 */
    fun loadCurrentUser() {
        // Any failure is ignored: currentUser keeps its previous value, which is the initial state
        // value until a load succeeds, and no error field is set.
        viewModelScope.launch {
            try {
                val response = apiService.getCurrentUser()
                if (response.isSuccessful) {
                    response.body()?.let { user ->
                        _uiState.value = _uiState.value.copy(currentUser = user)
                    }
                }
            } catch (_: Exception) { }
        }
    }

    /** 拉取图形验证码（注销账号时用） */
    fun loadCaptchaForDelete() {
        // Same steps as loadCaptchaForBind, but it writes only the delete-account captcha and
        // error.
        viewModelScope.launch {
            try {
                val response = apiService.getCaptcha()
                if (response.isSuccessful) {
                    response.body()?.let { cap ->
                        _uiState.value = _uiState.value.copy(deleteAccountCaptcha = cap, deleteAccountError = null)
                    }
                } else {
                    _uiState.value = _uiState.value.copy(deleteAccountError = "获取验证码失败")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(deleteAccountError = e.message ?: "网络错误")
            }
        }
    }

    /** 注销账号，空白的密码或验证码不提交，成功后通过 onSuccess 回调 */
    fun deleteAccount(password: String?, captchaId: String?, captchaCode: String?, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(deleteAccountLoading = true, deleteAccountError = null)
            try {
                // Nothing is checked locally, so which fields are required is left to the server.
                // Example: password "  " and captchaCode "ab12" are sent as null and "ab12";
                // captchaId is passed as given, even when blank.
                val body = DeleteAccountRequest(
                    password = password?.takeIf { it.isNotBlank() },
                    captchaId = captchaId,
                    captchaCode = captchaCode?.takeIf { it.isNotBlank() }
                )
                val response = apiService.deleteAccount(body)
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    val errBody = response.errorBody()?.string()
                    val detail = errBody?.let {
                        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1)
                    } ?: "注销失败"
                    _uiState.value = _uiState.value.copy(
                        deleteAccountError = detail
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    deleteAccountError = e.message ?: "网络错误"
                )
            }
            // Cleared after every outcome, as in the other actions.
            _uiState.value = _uiState.value.copy(deleteAccountLoading = false)
        }
    }

    fun clearDeleteAccountError() {
        // Also drops the captcha, so loadCaptchaForDelete must run again before a new attempt has
        // an image to show.
        _uiState.value = _uiState.value.copy(deleteAccountCaptcha = null, deleteAccountError = null)
    }
}
