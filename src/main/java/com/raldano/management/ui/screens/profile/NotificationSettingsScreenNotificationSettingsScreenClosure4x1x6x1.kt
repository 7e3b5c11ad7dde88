/*
 * Draws a full-width text button inside a card's column. A tap only sets showResetConfirm to true
 * and resets nothing itself, so whichever code reads that state decides what happens next.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.StatusError
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * NotificationSettingsScreenNotificationSettingsScreenClosure4x1x6x1
 *
 * Card content with the button that asks to reset all prompts.
 */
internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x6x1(
    private val showResetConfirm: MutableState<Boolean>,
    private val languageManager: LanguageManager
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        // The click only ever writes true; clearing the flag is left to other code that reads
        // showResetConfirm.
        TextButton(
            onClick = { showResetConfirm.value = true },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label is drawn in StatusError with titleMedium, and its text is looked up
            // through localizedLabel with the current language flag at composition time.
            Text(
                text = LocalizationHelper.localizedLabel("重置所有提示", languageManager.isChinese()),
                color = StatusError,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
