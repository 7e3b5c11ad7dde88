/*
 * Dismiss callback that only sets showResetConfirm to false, leaving every setting and consent
 * untouched.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class NotificationSettingsScreenNotificationSettingsScreenClosure7x1x1(
    private val showResetConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showResetConfirm.value = false
    }
}
