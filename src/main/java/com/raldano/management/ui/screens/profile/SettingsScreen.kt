/*
 * Wraps reads and writes of Compose state holders in plain, numbered functions: Boolean toggles,
 * String text fields, and one read of the screen's SettingsUiState. Nothing is stored here. Each
 * function touches only the holder passed in, so the caller owns every state object and decides
 * which number goes with which holder. When a composable reads a value through one of these
 * readers, it subscribes to that holder. A later write through any writer on the same holder
 * schedules that composable to recompose. The SettingsScreen composable at the end of the file
 * owns the settings page's states and dialogs.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import android.graphics.BitmapFactory
import android.util.Base64
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.CaptchaResponse
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.screens.login.PrivacyPolicyDialog
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.Config
import com.raldano.management.util.HomeExperiencePrefs
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalThemeManager
import com.raldano.management.util.LocalizationHelper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Top-level helpers of the settings screen.
// They read and write the toggle and text states that the screen keeps.

fun readToggle3(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Replaces the held value. Composables that read this holder during composition are scheduled to
 * recompose, and the next read sees the new value.
 */
fun writeToggle4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readToggle6(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun writeToggle10(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readToggle9(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Private, so it can be called only from inside this file. Otherwise it reads the holder exactly
 * as the public readers do.
 */
private fun readToggle12(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle13(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle15(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle16(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle19(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * A reader and a writer are not tied to each other by their numbers. A write is seen by whichever
 * function later reads the same holder object.
 */
fun writeToggle20(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle22(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle23(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle25(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle26(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle28(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle29(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle31(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle32(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle34(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle35(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle37(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle38(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle40(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle41(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle43(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle44(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle46(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle47(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle49(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle50(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the held text as it is. An empty string comes back unchanged, and nothing is trimmed or
 * checked here.
 */
fun readText52(state: MutableState<String>): String {
    return state.value
}

fun readText59(state: MutableState<String>): String {
    return state.value
}

fun readText62(state: MutableState<String>): String {
    return state.value
}

fun readText65(state: MutableState<String>): String {
    return state.value
}

fun readText68(state: MutableState<String>): String {
    return state.value
}

fun readText71(state: MutableState<String>): String {
    return state.value
}

fun readText74(state: MutableState<String>): String {
    return state.value
}

fun readText77(state: MutableState<String>): String {
    return state.value
}

fun readText83(state: MutableState<String>): String {
    return state.value
}

fun readText86(state: MutableState<String>): String {
    return state.value
}

fun readText90(state: MutableState<String>): String {
    return state.value
}

/**
 * Takes a read-only State, so it can observe the screen's UI state but cannot change it. No writer
 * for SettingsUiState exists among these helpers.
 */
fun readUiState0(state: State<SettingsUiState>): SettingsUiState {
    return state.value
}

/**
 * Stores the text without trimming or validating it. An empty string is written like any other
 * value and replaces what was there.
 */
fun writeText53(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText60(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText63(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText66(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText69(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText72(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText75(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText78(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText84(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText87(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Overwrites whatever text the holder kept before. The previous value is not returned or kept
 * anywhere by this function.
 */
fun writeText91(state: MutableState<String>, value: String) {
    state.value = value
}

/** 设置页：主题、首页体验、提示设置、账号安全、存储、帮助、语言、退出与注销 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onNavigateToPromptSettings: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val languageManager = LocalLanguageManager.current
    val themeManager = LocalThemeManager.current
    val isChinese = languageManager.isChinese()
    fun label(key: String) = LocalizationHelper.localizedLabel(key, isChinese)
    val tokenManager = remember { EntryPointAccessors.fromApplication(context.applicationContext, SettingsEntryPoint::class.java).tokenManager() }
    val consentManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AIConsentManagerEntryPoint::class.java).aiConsentManager()
    }
    val uiState = viewModel.uiState.collectAsState()
    val state = readUiState0(uiState)
    val linkColor = MaterialTheme.colorScheme.primary
    val themeOptions = themeManager.allThemeKeys().map { it to label(themeLabelKey(it)) }

    val homeWeatherEnabled = remember { mutableStateOf(HomeExperiencePrefs.isHomeWeatherEnabled(context)) }
    val showHomeWeatherConsent = remember { mutableStateOf(false) }
    val dailyOutfitRecommendationEnabled = remember { mutableStateOf(HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(context)) }
    val showHomeDailyOutfitConsent = remember { mutableStateOf(false) }
    val dailyIncludeRefCatalog = remember { mutableStateOf(HomeExperiencePrefs.isDailyOutfitIncludeReferenceCatalog(context)) }
    val showChangeUsername = remember { mutableStateOf(false) }
    val showChangePassword = remember { mutableStateOf(false) }
    val showFreezeConfirm = remember { mutableStateOf(false) }
    val showUnfreezeConfirm = remember { mutableStateOf(false) }
    val showBindPhone = remember { mutableStateOf(false) }
    val showClearCacheConfirm = remember { mutableStateOf(false) }
    val showSettingsPrivacyDialog = remember { mutableStateOf(false) }
    val showSettingsUserManualDialog = remember { mutableStateOf(false) }
    val showFeedback = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val cacheSize = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val captchaCode = remember { mutableStateOf("") }
    val smsCode = remember { mutableStateOf("") }
    val deletePassword = remember { mutableStateOf("") }
    val deleteCaptchaCode = remember { mutableStateOf("") }
    val feedbackText = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        viewModel.loadCurrentUser()
        cacheSize.value = withContext(Dispatchers.IO) { cacheSizeText(context) }
    }
    LaunchedEffect(state.feedbackSuccess) {
        if (state.feedbackSuccess) {
            Toast.makeText(context, label("感谢您的反馈！"), Toast.LENGTH_SHORT).show()
            viewModel.clearFeedbackError()
        }
    }
    // 冻结或注销成功后与退出登录相同：清除令牌并回到登录页
    val logoutAfterAccountChange = {
        tokenManager.clearAll()
        onLogout()
    }

    Scaffold(topBar = {
        AdaptiveTopAppBar(
            title = { Text(label("设置")) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = label("返回")) }
            }
        )
    }) { padding ->
        val content = SettingsLazyColumnContent(
            languageManager, themeOptions, themeManager, homeWeatherEnabled, consentManager, context,
            showHomeWeatherConsent, dailyOutfitRecommendationEnabled, showHomeDailyOutfitConsent, dailyIncludeRefCatalog,
            onNavigateToPromptSettings, linkColor, showChangeUsername, showChangePassword, showFreezeConfirm,
            showUnfreezeConfirm, viewModel, showBindPhone, showClearCacheConfirm, cacheSize, showSettingsPrivacyDialog,
            showSettingsUserManualDialog, showFeedback, showDeleteConfirm, tokenManager, onLogout
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(horizontal = DesignSystem.Page.horizontal, vertical = DesignSystem.Page.top),
            content = { content(this) }
        )
    }

    if (showHomeWeatherConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.HOME_WEATHER_QWEATHER,
            consentManager = consentManager,
            onDismiss = { showHomeWeatherConsent.value = false },
            onAgree = {
                showHomeWeatherConsent.value = false
                HomeExperiencePrefs.setHomeWeatherEnabled(context, true)
                homeWeatherEnabled.value = true
            }
        )
    }
    if (showHomeDailyOutfitConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION,
            consentManager = consentManager,
            onDismiss = { showHomeDailyOutfitConsent.value = false },
            onAgree = {
                showHomeDailyOutfitConsent.value = false
                HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, true)
                dailyOutfitRecommendationEnabled.value = true
            }
        )
    }

    if (showChangeUsername.value) {
        val close = { showChangeUsername.value = false; viewModel.clearUpdateUsernameError() }
        SettingsFormDialog(
            title = if (isChinese) "修改用户名" else "Change Username", error = state.updateUsernameError, confirmText = label("确定"),
            confirmEnabled = !state.updateUsernameLoading, cancelText = label("取消"), onDismiss = close,
            onConfirm = { viewModel.updateUsername(username.value) { close(); username.value = ""; viewModel.loadCurrentUser() } }
        ) {
            state.currentUser?.let { Text(it.username, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            SettingsField(username, label("用户名"))
        }
    }
    if (showChangePassword.value) {
        val close = {
            showChangePassword.value = false
            viewModel.clearChangePasswordError()
            oldPassword.value = ""; newPassword.value = ""; confirmPassword.value = ""
        }
        SettingsFormDialog(
            title = if (isChinese) "修改密码" else "Change Password", error = state.changePasswordError, confirmText = label("确定"),
            confirmEnabled = !state.changePasswordLoading && newPassword.value == confirmPassword.value,
            cancelText = label("取消"), onDismiss = close,
            onConfirm = { viewModel.changePassword(oldPassword.value.ifEmpty { null }, newPassword.value) { close() } }
        ) {
            SettingsField(oldPassword, label("旧密码"), password = true)
            SettingsField(newPassword, label("新密码（至少6位）"), password = true)
            SettingsField(confirmPassword, label("确认新密码"), password = true)
        }
    }
    if (showBindPhone.value) {
        val close = {
            showBindPhone.value = false
            viewModel.clearBindPhoneState()
            phone.value = ""; captchaCode.value = ""; smsCode.value = ""
        }
        SettingsFormDialog(
            title = label("绑定手机号"), error = state.bindPhoneError, confirmText = label("确定"),
            confirmEnabled = state.bindPhoneSmsSent && !state.bindPhoneLoading, cancelText = label("取消"), onDismiss = close,
            onConfirm = { viewModel.bindPhone(phone.value, smsCode.value) { close(); viewModel.loadCurrentUser() } }
        ) {
            SettingsField(phone, label("手机号"))
            CaptchaImage(state.bindPhoneCaptcha, onRefresh = { viewModel.loadCaptchaForBind() })
            SettingsField(captchaCode, label("验证码"))
            TextButton(onClick = {
                viewModel.sendBindSmsCode(phone.value, state.bindPhoneCaptcha?.captchaId.orEmpty(), captchaCode.value) {}
            }) { Text(if (isChinese) "发送短信验证码" else "Send SMS code") }
            if (state.bindPhoneSmsSent) SettingsField(smsCode, if (isChinese) "短信验证码" else "SMS code")
        }
    }
    if (showFreezeConfirm.value) {
        val close = { showFreezeConfirm.value = false; viewModel.clearFreezeError() }
        SettingsFormDialog(
            title = label("确认冻结账号"), error = state.freezeError, confirmText = label("确认冻结"),
            confirmEnabled = !state.freezeLoading, cancelText = label("取消"), onDismiss = close,
            onConfirm = { viewModel.freezeAccount { close(); logoutAfterAccountChange() } }
        ) {
            Text(label("冻结后您将无法登录，需要申请解除冻结才能恢复使用。"))
        }
    }
    if (showUnfreezeConfirm.value) {
        val close = { showUnfreezeConfirm.value = false; viewModel.clearUnfreezeError() }
        SettingsFormDialog(
            title = label("申请解除冻结"), error = state.unfreezeError, confirmText = label("确认申请"),
            confirmEnabled = !state.unfreezeLoading, cancelText = label("取消"), onDismiss = close,
            onConfirm = {
                viewModel.requestUnfreeze {
                    close()
                    Toast.makeText(context, label("您的申请已提交，等待管理员审核。"), Toast.LENGTH_SHORT).show()
                }
            }
        ) {}
    }
    if (showClearCacheConfirm.value) {
        AlertDialog(
            onDismissRequest = DismissClearCacheConfirm(showClearCacheConfirm),
            title = { Text(label("清理缓存")) },
            text = { Text(label("确定要清理所有缓存吗？这将删除缓存的图片和数据，不影响账号信息。")) },
            confirmButton = {
                TextButton(onClick = {
                    clearAppCache(context)
                    cacheSize.value = cacheSizeText(context)
                    showClearCacheConfirm.value = false
                }) { CleanLabel(languageManager, linkColor)(this) }
            },
            dismissButton = { TextButton(onClick = DismissClearCacheConfirm(showClearCacheConfirm)) { CancelLabel(languageManager)(this) } }
        )
    }
    if (showSettingsPrivacyDialog.value) {
        PrivacyPolicyDialog(
            onDismiss = { showSettingsPrivacyDialog.value = false },
            viewOnly = true,
            isChinese = isChinese,
            preferInAppHtml = true
        )
    }
    if (showSettingsUserManualDialog.value) {
        SettingsFormDialog(
            title = label("用户手册"), error = null, confirmText = if (isChinese) "打开" else "Open", confirmEnabled = true,
            cancelText = label("关闭"), onDismiss = { showSettingsUserManualDialog.value = false },
            onConfirm = {
                showSettingsUserManualDialog.value = false
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(Config.staticPageUrl("/manual"))), null))
            }
        ) {
            Text(if (isChinese) "在浏览器中打开用户手册。" else "Open the user manual in the browser.")
        }
    }
    if (showFeedback.value) {
        AlertDialog(
            onDismissRequest = HideFeedback(showFeedback),
            title = { Text(label("提交意见反馈")) },
            text = {
                Column {
                    OutlinedTextField(
                        value = feedbackText.value,
                        onValueChange = FeedbackTextChangeHandler(feedbackText),
                        placeholder = { FeedbackPlaceholder(languageManager)() },
                        modifier = Modifier.fillMaxWidth().height(160.dp)
                    )
                    state.feedbackError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton(onClick = SubmitFeedbackAction(viewModel, feedbackText, showFeedback), enabled = !state.feedbackLoading) {
                    SubmitLabel(languageManager, linkColor)(this)
                }
            },
            dismissButton = { TextButton(onClick = HideFeedback(showFeedback)) { CancelFeedbackLabel(languageManager)(this) } }
        )
    }
    if (showDeleteConfirm.value) {
        LaunchedEffect(Unit) { viewModel.loadCaptchaForDelete() }
        val close = {
            showDeleteConfirm.value = false
            viewModel.clearDeleteAccountError()
            deletePassword.value = ""; deleteCaptchaCode.value = ""
        }
        SettingsFormDialog(
            title = label("注销账号"), error = state.deleteAccountError, confirmText = label("确定"),
            confirmEnabled = !state.deleteAccountLoading, cancelText = label("取消"), onDismiss = close,
            onConfirm = {
                viewModel.deleteAccount(deletePassword.value, state.deleteAccountCaptcha?.captchaId, deleteCaptchaCode.value) {
                    close()
                    logoutAfterAccountChange()
                }
            }
        ) {
            Text(if (isChinese) "注销后账号及数据将被删除，且无法恢复。" else "Your account and data will be deleted permanently.")
            SettingsField(deletePassword, label("密码"), password = true)
            CaptchaImage(state.deleteAccountCaptcha, onRefresh = { viewModel.loadCaptchaForDelete() })
            SettingsField(deleteCaptchaCode, label("验证码"))
        }
    }
}

@Composable
private fun SettingsFormDialog(
    title: String,
    error: String?,
    confirmText: String,
    confirmEnabled: Boolean,
    cancelText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm)) {
                content()
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(cancelText) } }
    )
}

@Composable
private fun SettingsField(state: MutableState<String>, label: String, password: Boolean = false) {
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth()
    )
}

/** 图形验证码（base64），点击刷新 */
@Composable
private fun CaptchaImage(captcha: CaptchaResponse?, onRefresh: () -> Unit) {
    val base64 = captcha?.captchaImage?.substringAfter("base64,")
    val bitmap = remember(base64) {
        try {
            base64?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: Exception) {
            null
        }
    }
    TextButton(onClick = onRefresh) {
        if (bitmap != null) Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.height(40.dp))
        else Text(if (LocalLanguageManager.current.isChinese()) "获取验证码" else "Get captcha")
    }
}
