/*
 * Restores consents and preferences to their defaults: first the stored consents through
 * consentManager.resetAllConsents(), then the in-memory UI flags, then it closes the confirmation
 * and raises the success flag. As a () -> Unit it can serve directly as a click callback.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager

internal class NotificationSettingsScreenNotificationSettingsScreenClosure6x1(
    private val consentManager: AIConsentManager,
    private val doNotShowContentModeration: MutableState<Boolean>,
    private val doNotShowUpload: MutableState<Boolean>,
    private val useAiUpload: MutableState<Boolean>,
    private val doNotShowCreateOutfit: MutableState<Boolean>,
    private val doNotShowHomeDailyOutfit: MutableState<Boolean>,
    private val doNotShowHomeWeather: MutableState<Boolean>,
    private val doNotShowProfileGen: MutableState<Boolean>,
    private val showResetConfirm: MutableState<Boolean>,
    private val showResetSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // 重置所有设置为默认值
        consentManager.resetAllConsents()

        // 更新UI状态
        doNotShowContentModeration.value = false
        // If resetAllConsents() throws, none of these writes happen. Every flag goes back to false
        // except useAiUpload, whose default is true.
        doNotShowUpload.value = false
        useAiUpload.value = true
        doNotShowCreateOutfit.value = false
        doNotShowHomeDailyOutfit.value = false
        doNotShowHomeWeather.value = false
        doNotShowProfileGen.value = false

        // 关闭对话框
        showResetConfirm.value = false
        // Nothing here clears showResetSuccess; it stays true until some other code sets it back.
        showResetSuccess.value = true
    }
}
