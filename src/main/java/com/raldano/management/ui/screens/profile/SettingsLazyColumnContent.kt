/*
 * Builds the settings screen's list content by acting as a function from LazyListScope to Unit, so
 * an instance can be passed wherever a LazyColumn content lambda is expected. The constructor
 * captures every dependency the rows need, including managers, context, callbacks and MutableState
 * flags, and invoke hands each row only the subset it uses. The dialog flags, such as
 * showChangePassword or showDeleteConfirm, are shared MutableState objects, so a row that writes
 * one is seen by whichever composable reads that state. Items are emitted in a fixed order, which
 * is also their on-screen order.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.TokenManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper
import com.raldano.management.util.ThemeManager

/**
 * The MutableState fields hold references, so rows read and write their current values.
 */
internal class SettingsLazyColumnContent(
    private val languageManager: LanguageManager,
    private val themeOptions: List<Pair<String, String>>,
    private val themeManager: ThemeManager,
    private val homeWeatherEnabled: MutableState<Boolean>,
    private val consentManager: AIConsentManager,
    private val context: Context,
    private val showHomeWeatherConsent: MutableState<Boolean>,
    private val dailyOutfitRecommendationEnabled: MutableState<Boolean>,
    private val showHomeDailyOutfitConsent: MutableState<Boolean>,
    private val dailyIncludeRefCatalog: MutableState<Boolean>,
    private val onNavigateToPromptSettings: () -> Unit,
    private val linkColor: Color,
    private val showChangeUsername: MutableState<Boolean>,
    private val showChangePassword: MutableState<Boolean>,
    private val showFreezeConfirm: MutableState<Boolean>,
    private val showUnfreezeConfirm: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
    private val showBindPhone: MutableState<Boolean>,
    private val showClearCacheConfirm: MutableState<Boolean>,
    private val cacheSize: MutableState<String>,
    private val showSettingsPrivacyDialog: MutableState<Boolean>,
    private val showSettingsUserManualDialog: MutableState<Boolean>,
    private val showFeedback: MutableState<Boolean>,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val tokenManager: TokenManager,
    private val onLogout: () -> Unit
) : (LazyListScope) -> Unit {
    // Each item call adds one entry with no key, so entries are identified by position, and
    // inserting or moving a row changes the identity of every later entry. The parameter is named
    // LazyColumn but is the LazyListScope receiver.
    override fun invoke(LazyColumn: LazyListScope) {
                        LazyColumn.item {
                            ThemeSectionTitle(languageManager)(this)
                        }
                        LazyColumn.item {
                            ThemeSettingsItem(languageManager, themeManager, themeOptions)(this)
                        }
                        LazyColumn.item {
                            HomeExperienceLabel(languageManager)(this)
                        }
                        LazyColumn.item {
                            ExperienceSettingsItem(languageManager, homeWeatherEnabled, consentManager, context, showHomeWeatherConsent, dailyOutfitRecommendationEnabled, showHomeDailyOutfitConsent, dailyIncludeRefCatalog)(this)
                        }
                        LazyColumn.item {
                            TipLabel(languageManager)(this)
                        }
                        LazyColumn.item {
                            PromptSettingsItem(onNavigateToPromptSettings, languageManager, linkColor)
                        }
                        LazyColumn.item {
                            AccountSecurityHeader(languageManager)
                        }
                        LazyColumn.item {
                            SettingsAccountItem(showChangeUsername, showChangePassword, showFreezeConfirm, showUnfreezeConfirm, languageManager, linkColor, viewModel, showBindPhone)(this)
                        }
                        // This section heading is the only entry built inline rather than by a
                        // piece of its own. Its language check runs inside the item
                        // lambda, so it is evaluated when this entry composes, not when the class
                        // is built.
                        LazyColumn.item {
                            Text(
                                LocalizationHelper.localizedLabel("\u5b58\u50a8\u7a7a\u95f4", languageManager.isChinese()),
                                modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }
                        LazyColumn.item {
                            SettingsScreenItem10(showClearCacheConfirm, languageManager, cacheSize, linkColor)
                        }
                        LazyColumn.item {
                            SettingsScreenItem11(languageManager)
                        }
                        LazyColumn.item {
                            SettingsCardItem(showSettingsPrivacyDialog, showSettingsUserManualDialog, showFeedback, languageManager, linkColor, context)
                        }
                        LazyColumn.item {
                            SettingsScreenItem13(languageManager)
                        }
                        LazyColumn.item {
                            SettingsScreenItem14(context, languageManager, linkColor)
                        }
                        // The last entry receives tokenManager and onLogout together with
                        // showDeleteConfirm. onLogout is supplied by the caller, so what
                        // happens after it runs is decided outside this list. It adds its own item.
                        LazyColumn.LogoutCardItem(showDeleteConfirm, tokenManager, onLogout, languageManager)
    }
}
