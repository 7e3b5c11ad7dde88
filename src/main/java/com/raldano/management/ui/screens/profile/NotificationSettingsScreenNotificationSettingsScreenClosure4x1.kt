/*
 * Fills a LazyListScope with the screen's rows in a fixed order: five items built by separate
 * composable closure classes, then a Card around the reset row. The MutableState holders are
 * passed on by reference, so a write made in one item's closure is seen by every other item
 * holding the same holder.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed directly as a lazy list's
 * content; locationPermissionGranted is a plain Boolean fixed at construction, so unlike the
 * MutableState fields it only changes when a new instance is built.
 */
internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1(
    private val languageManager: LanguageManager,
    private val doNotShowContentModeration: MutableState<Boolean>,
    private val consentManager: AIConsentManager,
    private val locationPermissionGranted: Boolean,
    private val doNotShowUpload: MutableState<Boolean>,
    private val useAiUpload: MutableState<Boolean>,
    private val doNotShowCreateOutfit: MutableState<Boolean>,
    private val doNotShowHomeDailyOutfit: MutableState<Boolean>,
    private val doNotShowHomeWeather: MutableState<Boolean>,
    private val doNotShowProfileGen: MutableState<Boolean>,
    private val showResetConfirm: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        // The order of these scope.item calls is the on-screen order; moving a call moves its row.
        scope.item(content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x1(languageManager))

        scope.item(
            content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x2(
                languageManager,
                doNotShowContentModeration,
                consentManager
            )
        )

        scope.item(content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x3(languageManager))

        scope.item(
            content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x4(
                languageManager,
                locationPermissionGranted
            )
        )

        // Takes eight arguments, the most of any item: languageManager, consentManager and six
        // MutableState flags.
        scope.item(
            content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5(
                languageManager,
                doNotShowUpload,
                useAiUpload,
                consentManager,
                doNotShowCreateOutfit,
                doNotShowHomeDailyOutfit,
                doNotShowHomeWeather,
                doNotShowProfileGen
            )
        )

        // ===== 重置 =====
        scope.item {
            // This is the only item built inline instead of by its own closure class; its inner
            // content gets showResetConfirm but none of the setting flags.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                content = NotificationSettingsScreenNotificationSettingsScreenClosure4x1x6x1(
                    showResetConfirm,
                    languageManager
                )
            )
        }
    }
}
