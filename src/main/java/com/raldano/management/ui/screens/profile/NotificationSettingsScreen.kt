/*
 * Renders a settings list where the user can see and change, for each AI feature, whether its
 * consent prompt is still shown, plus a read-only view of the location permission. Switch
 * positions live in local Compose state that mirrors the consent manager. That state is filled
 * from the manager on first composition and again on every ON_RESUME, and each switch change
 * writes straight back to the manager. NotificationSettingRow draws one entry, and the screen
 * supplies its values and callbacks. A reset button opens a confirmation dialog that resets every
 * consent type at once and then shows a success dialog.
 */
package com.raldano.management.ui.screens.profile

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.raldano.management.ClothingApplication
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper
import dagger.hilt.android.EntryPointAccessors

/**
 * Stateless row that only displays the values passed in and reports changes through the callbacks,
 * so the caller must update its own state for a switch to move. Passing null for either
 * useAiCompletion or onUseAiCompletionChange hides the AI completion switch entirely.
 */
@Composable
private fun NotificationSettingRow(
    title: String,
    description: String,
    doNotShowAgain: Boolean,
    useAiCompletion: Boolean?,
    onDoNotShowChange: (Boolean) -> Unit,
    onUseAiCompletionChange: ((Boolean) -> Unit)?
) {
    // The 8dp spacing separates the text block from the one or two switch rows below it, while the
    // inner column keeps title and description closer together at 4dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Both values must be non-null for this row to appear. If only one of them is supplied,
        // the AI switch is silently left out.
        if (onUseAiCompletionChange != null && useAiCompletion != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Read here so the label follows the current language, because the isChinese()
                // flag is passed to localizedLabel together with the label key.
                val languageManager = LocalLanguageManager.current
                Text(
                    text = LocalizationHelper.localizedLabel("使用AI补全", languageManager.isChinese()),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Switch(
                    checked = useAiCompletion,
                    onCheckedChange = onUseAiCompletionChange
                )
            }
        }

        // This switch row is always drawn, unlike the AI completion row above it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val languageManager = LocalLanguageManager.current
            Text(
                text = LocalizationHelper.localizedLabel("不再提示", languageManager.isChinese()),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Checked means the prompt is suppressed. The switch never moves on its own: its
            // position comes only from doNotShowAgain, so it changes only when the caller's state
            // changes.
            Switch(
                checked = doNotShowAgain,
                onCheckedChange = onDoNotShowChange
            )
        }
    }
}

/**
 * Notification Settings Screen
 * Manages AI consent prompt preferences and shows the location permission state
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun NotificationSettingsScreen(
    onNavigateBack: () -> Unit
) {
    // Used both to reach the application for the Hilt entry point and for the permission checks
    // below.
    val context = LocalContext.current
    // Keys the DisposableEffect, so the observer is removed from an old owner and added to the new
    // one if the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current

    // AI consent manager
    val consentManager = remember {
        // Because remember has no keys, the manager is resolved once each time this screen enters
        // composition. The application context must be a ClothingApplication, or the cast throws
        // ClassCastException.
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext as ClothingApplication,
            AIConsentManagerEntryPoint::class.java
        )
        hiltEntryPoint.aiConsentManager()
    }

    val languageManager = LocalLanguageManager.current

    // State for "Don't show again" switches (inverted logic: true = don't show)
    var doNotShowContentModeration by remember { mutableStateOf(false) }
    // True only when both the single and the batch upload prompts are suppressed; see the sync
    // function below.
    var doNotShowUpload by remember { mutableStateOf(false) }
    // Starts as true only until the first sync replaces it with the manager's value for
    // CLOTHING_UPLOAD.
    var useAiUpload by remember { mutableStateOf(true) }
    var doNotShowCreateOutfit by remember { mutableStateOf(false) }
    var doNotShowHomeDailyOutfit by remember { mutableStateOf(false) }
    var doNotShowHomeWeather by remember { mutableStateOf(false) }
    var doNotShowProfileGen by remember { mutableStateOf(false) }
    // Counter that is bumped on every ON_RESUME. Its value means nothing in itself; it serves only
    // as a remember key that forces the permission check to run again.
    var permissionRefreshEpoch by remember { mutableStateOf(0) }

    // Copies every consent type from the manager into the local switch state. Each stored value is
    // the negation of shouldShowConsent, so a type whose prompt should still be shown appears
    // switched off. Runs on first composition and on each resume, so changes made on other screens
    // appear here.
    fun syncPromptTogglesFromManager() {
        doNotShowContentModeration = !consentManager.shouldShowConsent(AIConsentType.CONTENT_MODERATION)
        // Single and batch uploads share one switch. Example: CLOTHING_UPLOAD not to be shown but
        // BATCH_UPLOAD still to be shown gives !false && !true = true && false = false, so the
        // switch shows off.
        doNotShowUpload =
            !consentManager.shouldShowConsent(AIConsentType.CLOTHING_UPLOAD) &&
                !consentManager.shouldShowConsent(AIConsentType.BATCH_UPLOAD)
        // The single-upload value is the source of truth. The next lines write it into
        // BATCH_UPLOAD when the two differ, so this sync can change stored state and does not only
        // read it.
        useAiUpload = consentManager.isAICompletionEnabled(AIConsentType.CLOTHING_UPLOAD)
        // 批量上传的 AI 补全开关与单件上传保持一致
        if (consentManager.isAICompletionEnabled(AIConsentType.BATCH_UPLOAD) != useAiUpload) {
            consentManager.setAICompletionEnabled(AIConsentType.BATCH_UPLOAD, useAiUpload)
        }
        // Each remaining prompt maps to exactly one consent type, so its switch is just the
        // negation of that type's shouldShowConsent.
        doNotShowCreateOutfit = !consentManager.shouldShowConsent(AIConsentType.CREATE_OUTFIT)
        doNotShowHomeDailyOutfit =
            !consentManager.shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
        doNotShowHomeWeather =
            !consentManager.shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)
        doNotShowProfileGen =
            !consentManager.shouldShowConsent(AIConsentType.PROFILE_GENERATION)
    }

    // Runs once per entry into composition, because the Unit key never changes.
    LaunchedEffect(Unit) {
        syncPromptTogglesFromManager()
    }

    // 回到前台时重新同步开关状态
    val syncLatest = rememberUpdatedState {
        // rememberUpdatedState lets the observer, which is created once per lifecycleOwner, call
        // the closure from the latest recomposition rather than the one captured when the observer
        // was registered.
        syncPromptTogglesFromManager()
    }
    // The observer is created and attached when lifecycleOwner first appears and is detached in
    // onDispose, so only one observer is registered at a time.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                syncLatest.value()
                // Incrementing changes the remember key of locationPermissionGranted, so a
                // permission revoked in system settings is noticed when the user comes back.
                permissionRefreshEpoch++
            }
        }
        // addObserver replays events up to the current state for a new observer. If the owner is
        // already resumed, ON_RESUME fires at once and the sync runs again right after the
        // LaunchedEffect, reading the same values.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops callbacks into the state of a screen that has
        // left composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // 定位权限由系统管理；在系统设置里关闭后切回 App 时重新读取（与 ON_RESUME 同步）
    val locationPermissionGranted = remember(permissionRefreshEpoch, context) {
        // Granted if either fine or coarse location is held. Example: fine denied and coarse
        // granted gives false || true = true, so the location row's switch shows off.
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    // Reset dialog state
    var showResetConfirm by remember { mutableStateOf(false) }
    // Set only after the confirm button has finished resetting. It is shown as a separate dialog
    // once the confirmation closes.
    var showResetSuccess by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = {
                    Text(
                        text = LocalizationHelper.localizedLabel("授权管理", languageManager.isChinese()),
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = LocalizationHelper.localizedLabel("返回", languageManager.isChinese())
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = DesignSystem.Page.horizontal)
                .padding(top = DesignSystem.Page.top, bottom = DesignSystem.Page.bottom),
            verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.md)
        ) {
            // 系统关闭等价于关闭位置授权；开关只展示状态，修改请前往系统设置。
            item {
                // Read-only row. doNotShowAgain is the inverse of the permission, so the switch is
                // on when neither location permission is held. The empty callback leaves the
                // switch unchanged when tapped, because its position comes only from
                // locationPermissionGranted.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("位置权限提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于自动获取并填写位置信息。请关闭 APP 权限后完全退出并重新打开 APP，否则系统可能在即将关闭前弹出权限确认。", languageManager.isChinese()),
                    doNotShowAgain = !locationPermissionGranted,
                    useAiCompletion = null,
                    onDoNotShowChange = {},
                    onUseAiCompletionChange = null
                )
            }

            // 上传提示与AI补全
            item {
                // The only row that shows the AI completion switch. Its prompt switch affects both
                // CLOTHING_UPLOAD and BATCH_UPLOAD, matching how the sync derives doNotShowUpload
                // from both types. The AI completion switch also writes both types, keeping the
                // equality that the sync enforces.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("上传提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示用户AI自动补全功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowUpload,
                    useAiCompletion = useAiUpload,
                    onDoNotShowChange = {
                        doNotShowUpload = it
                        if (it) {
                            // 不再提示时，自动设置为"同意"
                            consentManager.grantConsent(AIConsentType.CLOTHING_UPLOAD)
                            // Granting batch together with single upload keeps both
                            // shouldShowConsent values false, so the next sync reads
                            // doNotShowUpload back as true.
                            consentManager.grantConsent(AIConsentType.BATCH_UPLOAD)
                        } else {
                            // 恢复提示时，重置同意状态为未设置
                            consentManager.resetConsent(AIConsentType.CLOTHING_UPLOAD)
                            // Resetting both types makes the combined value false on the next
                            // sync, even if only one of them would show its prompt again.
                            consentManager.resetConsent(AIConsentType.BATCH_UPLOAD)
                        }
                    },
                    onUseAiCompletionChange = {
                        useAiUpload = it
                        consentManager.setAICompletionEnabled(AIConsentType.CLOTHING_UPLOAD, it)
                        consentManager.setAICompletionEnabled(AIConsentType.BATCH_UPLOAD, it)
                    }
                )
            }

            // 内容审核提示
            item {
                // Same pattern as the other single-type rows. Local state is updated first so the
                // switch moves immediately, then the manager grants consent on true or resets it
                // on false for one consent type.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("内容审核提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示内容审核功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowContentModeration,
                    useAiCompletion = null,
                    onDoNotShowChange = {
                        doNotShowContentModeration = it
                        if (it) {
                            consentManager.grantConsent(AIConsentType.CONTENT_MODERATION)
                        } else {
                            consentManager.resetConsent(AIConsentType.CONTENT_MODERATION)
                        }
                    },
                    onUseAiCompletionChange = null
                )
            }

            // 创建搭配提示
            item {
                // Controls CREATE_OUTFIT only, following the same grant-or-reset pattern.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("创建搭配提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示AI服装搭配助手功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowCreateOutfit,
                    useAiCompletion = null,
                    onDoNotShowChange = {
                        doNotShowCreateOutfit = it
                        if (it) {
                            consentManager.grantConsent(AIConsentType.CREATE_OUTFIT)
                        } else {
                            consentManager.resetConsent(AIConsentType.CREATE_OUTFIT)
                        }
                    },
                    onUseAiCompletionChange = null
                )
            }

            // 首页-每日穿搭智能推荐提示
            item {
                // Controls HOME_DAILY_OUTFIT_RECOMMENDATION only, following the same
                // grant-or-reset pattern.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("每日穿搭智能推荐提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示首页每日穿搭智能推荐功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowHomeDailyOutfit,
                    useAiCompletion = null,
                    onDoNotShowChange = {
                        doNotShowHomeDailyOutfit = it
                        if (it) {
                            consentManager.grantConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
                        } else {
                            consentManager.resetConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
                        }
                    },
                    onUseAiCompletionChange = null
                )
            }

            // 首页-天气推荐提示
            item {
                // Controls HOME_WEATHER_QWEATHER only, following the same grant-or-reset pattern.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("天气推荐提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示首页天气相关推荐功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowHomeWeather,
                    useAiCompletion = null,
                    onDoNotShowChange = {
                        doNotShowHomeWeather = it
                        if (it) {
                            consentManager.grantConsent(AIConsentType.HOME_WEATHER_QWEATHER)
                        } else {
                            consentManager.resetConsent(AIConsentType.HOME_WEATHER_QWEATHER)
                        }
                    },
                    onUseAiCompletionChange = null
                )
            }

            // AI推荐提示
            item {
                // Controls PROFILE_GENERATION only, following the same grant-or-reset pattern.
                NotificationSettingRow(
                    title = LocalizationHelper.localizedLabel("AI推荐提示", languageManager.isChinese()),
                    description = LocalizationHelper.localizedLabel("用于提示个人资料AI推荐功能并征求用户同意", languageManager.isChinese()),
                    doNotShowAgain = doNotShowProfileGen,
                    useAiCompletion = null,
                    onDoNotShowChange = {
                        doNotShowProfileGen = it
                        if (it) {
                            consentManager.grantConsent(AIConsentType.PROFILE_GENERATION)
                        } else {
                            consentManager.resetConsent(AIConsentType.PROFILE_GENERATION)
                        }
                    },
                    onUseAiCompletionChange = null
                )
            }

            // Reset all prompts button
            item {
                // Heading and explanation for the reset action. The button below only opens the
                // confirmation dialog.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = DesignSystem.Spacing.lg),
                    verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.xs)
                ) {
                    Text(
                        text = LocalizationHelper.localizedLabel("提示管理", languageManager.isChinese()),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Text(
                        text = LocalizationHelper.localizedLabel("重置所有已关闭的提示，下次使用相关功能时将再次显示提示", languageManager.isChinese()),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                Spacer(modifier = Modifier.height(DesignSystem.Spacing.sm))

                // Only sets showResetConfirm; nothing is reset until the dialog's confirm button
                // is pressed.
                OutlinedButton(
                    onClick = { showResetConfirm = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ),
                    shape = RoundedCornerShape(DesignSystem.Radius.md),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = DesignSystem.Elevation.xs)
                ) {
                    Text(
                        text = LocalizationHelper.localizedLabel("重置所有提示", languageManager.isChinese()),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }

    }

    // Reset confirmation dialog
    if (showResetConfirm) {
        // Drawn outside the Scaffold so it overlays the whole screen. Confirm resets all seven
        // consent types, including BATCH_UPLOAD, which has no row of its own. It then puts every
        // local switch back to its default and replaces this dialog with the success dialog.
        // Dismissing or cancelling closes it without changing anything.
        AlertDialog(
            onDismissRequest = { showResetConfirm = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        consentManager.resetConsent(AIConsentType.CONTENT_MODERATION)
                        consentManager.resetConsent(AIConsentType.CLOTHING_UPLOAD)
                        consentManager.resetConsent(AIConsentType.BATCH_UPLOAD)
                        consentManager.resetConsent(AIConsentType.CREATE_OUTFIT)
                        consentManager.resetConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
                        consentManager.resetConsent(AIConsentType.HOME_WEATHER_QWEATHER)
                        consentManager.resetConsent(AIConsentType.PROFILE_GENERATION)
                        doNotShowContentModeration = false
                        doNotShowUpload = false
                        useAiUpload = true
                        doNotShowCreateOutfit = false
                        doNotShowHomeDailyOutfit = false
                        doNotShowHomeWeather = false
                        doNotShowProfileGen = false
                        showResetConfirm = false
                        showResetSuccess = true
                    }
                ) {
                    // Pressing this label's button performs every reset in the onClick above in
                    // one step; there is no partial reset path.
                    Text(
                        text = LocalizationHelper.localizedLabel("确认", languageManager.isChinese()),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showResetConfirm = false }
                ) {
                    Text(
                        text = LocalizationHelper.localizedLabel("取消", languageManager.isChinese())
                    )
                }
            },
            title = {
                Text(
                    text = LocalizationHelper.localizedLabel("重置所有提示", languageManager.isChinese())
                )
            },
            text = {
                Text(
                    text = if (languageManager.isChinese()) {
                        "确定要重置所有提示吗？重置后，所有提示将再次显示。"
                    } else {
                        "Are you sure you want to reset all notices? After resetting, all notices will be shown again."
                    }
                )
            }
        )
    }

    // Reset success dialog
    if (showResetSuccess) {
        // Purely informational. Any way of closing it only clears showResetSuccess and leaves
        // consent state as the confirmation left it.
        AlertDialog(
            onDismissRequest = { showResetSuccess = false },
            confirmButton = {
                TextButton(
                    onClick = { showResetSuccess = false }
                ) {
                    Text(
                        text = LocalizationHelper.localizedLabel("确定", languageManager.isChinese())
                    )
                }
            },
            title = {
                Text(
                    text = LocalizationHelper.localizedLabel("重置成功", languageManager.isChinese())
                )
            },
            text = {
                Text(
                    text = if (languageManager.isChinese()) {
                        "所有提示已重置，下次使用相关功能时将再次显示提示。"
                    } else {
                        "All notices have been reset. Notices will be shown again when using related features."
                    }
                )
            }
        )
    }
}
