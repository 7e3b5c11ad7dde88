/*
 * Builds the profile tab screen. It reads the view model's state flow and keeps every piece of
 * local UI state in remembered holders. It passes those holders, not their values, to the content
 * lambda and the top bar so they can read and change them. An avatar change goes from a permission
 * launcher to a camera or gallery launcher, then through the local upload helper into the view
 * model, and any failure is written to avatarError. On first composition the screen loads the
 * profile and starts listening for unread-count pulses, while the two test dialogs, the edit
 * dialog and the consent dialog sit outside the Scaffold and are shown or hidden by their flags.
 */
package com.raldano.management.ui.screens.profile

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.UserProfileCreate
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper
import com.raldano.management.util.MessageUnreadRefreshBus
import dagger.hilt.android.EntryPointAccessors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** 「我的」页：顶栏、画像卡片、头像更换、资料编辑与两个测试弹窗。 */
@Composable
fun UserProfileScreen(
    onNavigateToAbout: () -> Unit = {},
    onNavigateToArchive: () -> Unit = {},
    onNavigateToImageSelect: () -> Unit = {},
    onNavigateToClothingDetail: (Int) -> Unit = {},
    onNavigateToSettings: () -> Unit,
    onNavigateToMessages: () -> Unit,
    viewModel: UserProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val languageManager = LocalLanguageManager.current
    val isChinese = languageManager.isChinese()
    // Obtained through the Hilt entry point on the application context and remembered, so the same
    // manager is reused across recompositions; the top bar and the consent dialog both receive it.
    val consentManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AIConsentManagerEntryPoint::class.java).aiConsentManager()
    }
    // Kept as a State rather than unwrapped with by, so the content lambda and the top bar receive
    // the holder and read the latest value themselves.
    val uiState = viewModel.uiState.collectAsState()
    val avatarMenuExpanded = remember { mutableStateOf(false) }
    val avatarError = remember { mutableStateOf<String?>(null) }
    val cameraPhotoUri = remember { mutableStateOf<Uri?>(null) }
    val aestheticSheetEntry = remember { mutableStateOf(AestheticTestSheetEntry.StartFresh) }
    val aestheticSheetVisible = remember { mutableStateOf(false) }
    val styleMbtiSheetEntry = remember { mutableStateOf(StyleMbtiTestSheetEntry.StartFresh) }
    val styleMbtiSheetVisible = remember { mutableStateOf(false) }
    val editNickname = remember { mutableStateOf("") }
    val editSignature = remember { mutableStateOf("") }
    val showUserEditDialog = remember { mutableStateOf(false) }
    val isBasicInfoExpanded = remember { mutableStateOf(false) }
    // A string-keyed draft map that survives recomposition; in this function it is only handed on
    // to the content lambda.
    val bodyMetricDraft = remember { mutableStateMapOf<String, String>() }
    val editing = remember { mutableStateOf(false) }
    val editData = remember { mutableStateOf(UserProfileCreate()) }
    val showProfileGenerationConsent = remember { mutableStateOf(false) }

    // 读取所选图片并上传为头像；失败信息显示在当前用户卡片中
    fun uploadAvatar(uri: Uri) {
        // Clears any earlier message first, so an old error does not stay on screen during a new
        // attempt.
        avatarError.value = null
        // Reads the whole image into memory; a null stream and any exception while opening or
        // reading both end up as bytes == null.
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null) {
            avatarError.value = if (isChinese) "无法读取图片" else "Cannot read the image"
            return
        }
        val part = MultipartBody.Part.createFormData("file", "avatar.jpg", bytes.toRequestBody("image/*".toMediaType()))
        // The view model reports upload failures through this callback, so they land in the same
        // avatarError holder as read failures.
        viewModel.uploadAvatar(part) { avatarError.value = it }
    }

    // TakePicture writes into the Uri given at launch and returns only a success flag. The photo
    // is therefore uploaded from cameraPhotoUri, which must still hold that Uri when the result
    // arrives.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        if (ok) cameraPhotoUri.value?.let { uploadAvatar(it) }
    }
    // When permission is granted, the camera starts only if cameraPhotoUri is already set. A
    // denial shows a localized message and opens nothing.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) cameraPhotoUri.value?.let { cameraLauncher.launch(it) }
        else avatarError.value = if (isChinese) "需要相机权限" else "Camera permission is required"
    }
    // GetContent yields null when the user backs out without picking, and then nothing is
    // uploaded.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadAvatar(it) }
    }
    val galleryPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) galleryLauncher.launch("image/*")
        else avatarError.value = if (isChinese) "需要相册权限" else "Photo permission is required"
    }

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition; loadProfile also fetches the unread count afterwards.
    LaunchedEffect(Unit) { viewModel.loadProfile() }
    // 消息标记已读后刷新未读角标
    LaunchedEffect(Unit) { MessageUnreadRefreshBus.pulse.collect { viewModel.loadUnreadCount() } }

    // Rebuilt on each recomposition from the state holders themselves, so changes made inside the
    // content write straight back to this screen's state.
    val content = UserProfileContentLambda(
        uiState, avatarMenuExpanded, languageManager, aestheticSheetEntry, aestheticSheetVisible,
        styleMbtiSheetEntry, styleMbtiSheetVisible, avatarError, editNickname, editSignature, showUserEditDialog,
        context, cameraLauncher, cameraPermissionLauncher, cameraPhotoUri, galleryLauncher, galleryPermissionLauncher,
        isBasicInfoExpanded, viewModel, bodyMetricDraft, editing, editData
    )
    Scaffold(
        topBar = ProfileBackgroundSurface(
            onNavigateToSettings, languageManager, uiState, consentManager, viewModel,
            showProfileGenerationConsent, onNavigateToMessages
        ),
        content = { padding -> content(padding) }
    )

    // Always composed: visibility and entry mode come from the holders. Dismissing only clears the
    // visible flag, so the chosen entry stays in place for the next opening.
    AestheticPreferenceTestFullScreenDialog(
        visible = aestheticSheetVisible.value,
        entry = aestheticSheetEntry.value,
        isChinese = isChinese,
        viewModel = viewModel,
        onDismiss = { aestheticSheetVisible.value = false }
    )
    StyleMbtiTestFullScreenDialog(
        visible = styleMbtiSheetVisible.value,
        entry = styleMbtiSheetEntry.value,
        isChinese = isChinese,
        viewModel = viewModel,
        onDismiss = { styleMbtiSheetVisible.value = false }
    )

    // Shown while showUserEditDialog is true. Both text fields edit the shared nickname and
    // signature holders, and Save hands those holders, the flag and the view model to
    // SaveUserProfileAction.
    if (showUserEditDialog.value) {
        AlertDialog(
            onDismissRequest = CloseUserEditDialog(showUserEditDialog),
            title = { Text(LocalizationHelper.localizedLabel("编辑资料", isChinese)) },
            text = {
                Column {
                    OutlinedTextField(
                        value = editNickname.value,
                        onValueChange = NicknameChangeHandler(editNickname),
                        label = { Text(LocalizationHelper.localizedLabel("昵称", isChinese)) },
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = editSignature.value,
                        onValueChange = SignatureChangeHandler(editSignature),
                        label = { Text(LocalizationHelper.localizedLabel("个性签名", isChinese)) }
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = SaveUserProfileAction(viewModel, editNickname, editSignature, showUserEditDialog)) {
                    Text(if (isChinese) "保存" else "Save")
                }
            },
            dismissButton = {
                TextButton(onClick = CloseUserEditDialog(showUserEditDialog)) { Text(if (isChinese) "取消" else "Cancel") }
            }
        )
    }

    // Agreeing closes the dialog and then starts a profile refresh. Dismissing only closes it, so
    // no refresh runs without consent.
    if (showProfileGenerationConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.PROFILE_GENERATION,
            consentManager = consentManager,
            onDismiss = { showProfileGenerationConsent.value = false },
            onAgree = {
                showProfileGenerationConsent.value = false
                viewModel.refreshProfile()
            }
        )
    }
}
