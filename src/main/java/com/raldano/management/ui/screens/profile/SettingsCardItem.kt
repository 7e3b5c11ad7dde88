/*
 * Renders a settings card of four full-width text buttons separated by inset dividers. Three of
 * the buttons only set a caller-owned MutableState flag to true. The caller must observe those
 * flags to show the matching dialog or screen, and must set them back to false itself. The support
 * button instead builds a view intent from a Config page URL and starts it through a chooser with
 * the passed context. Every label is resolved by LocalizationHelper from the language manager's
 * isChinese result.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.Config
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Being an extension on LazyItemScope, this can only be called inside a lazy list item block,
 * though no scope member is used. None of the three flags is ever reset here; they are only
 * written with true.
 */
@Composable
fun LazyItemScope.SettingsCardItem(
    showSettingsPrivacyDialog: MutableState<Boolean>,
    showSettingsUserManualDialog: MutableState<Boolean>,
    showFeedback: MutableState<Boolean>,
    languageManager: LanguageManager,
    linkColor: Color,
    context: Context
) {
    // The card fills the item width and takes its background from the theme's surfaceVariant, so
    // it follows light and dark color schemes.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        // The column has no spacing of its own, so the buttons sit directly against the dividers
        // between them.
        Column {
            // Privacy Policy
            TextButton(
                onClick = { showSettingsPrivacyDialog.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                // isChinese is read during composition, so the label changes language only when
                // this item recomposes.
                Text(
                    LocalizationHelper.localizedLabel("隐私政策", languageManager.isChinese()),
                    color = linkColor,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            
            // The divider is inset by the card padding on both sides, so it does not touch the
            // card edges.
            Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
            
            // User Manual
            TextButton(
                onClick = { showSettingsUserManualDialog.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    LocalizationHelper.localizedLabel("用户手册", languageManager.isChinese()),
                    color = linkColor,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            
            // Unlike the other buttons, the next one starts an activity directly rather than
            // changing any state.
            Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
            
            // Tech Support (opens the support page through a chooser)
            TextButton(
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Config.staticPageUrl("/support")))
                    context.startActivity(Intent.createChooser(intent, null))
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    LocalizationHelper.localizedLabel("技术支持", languageManager.isChinese()),
                    color = linkColor,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            
            Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
            
            // Feedback
            TextButton(
                onClick = { showFeedback.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The feedback flag works like the privacy and manual flags: the caller decides
                // what it opens.
                Text(
                    LocalizationHelper.localizedLabel("意见反馈", languageManager.isChinese()),
                    color = linkColor,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
