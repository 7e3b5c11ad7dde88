/*
 * Handles the switch that turns AI completion on or off for uploads, applying one flag to both
 * single and batch upload.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x2(
    private val consentManager: AIConsentManager,
    private val useAiUpload: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        consentManager.setAICompletionEnabled(AIConsentType.CLOTHING_UPLOAD, enabled)
        consentManager.setAICompletionEnabled(AIConsentType.BATCH_UPLOAD, enabled)
        // The screen state is updated only after both stored flags have been written.
        useAiUpload.value = enabled
    }
}
