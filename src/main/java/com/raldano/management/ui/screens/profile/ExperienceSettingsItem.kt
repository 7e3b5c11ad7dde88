/*
 * Renders the card that groups the home weather, daily outfit and reference catalog settings. The
 * class only carries the shared MutableState flags, the consent manager and the Context into
 * SettingsExperienceContent. The switches and consent flags behind those states belong to whoever
 * constructs this item, and they stay in sync with it.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

internal class ExperienceSettingsItem(
    private val languageManager: LanguageManager,
    private val homeWeatherEnabled: MutableState<Boolean>,
    private val consentManager: AIConsentManager,
    private val context: Context,
    private val showHomeWeatherConsent: MutableState<Boolean>,
    private val dailyOutfitRecommendationEnabled: MutableState<Boolean>,
    private val showHomeDailyOutfitConsent: MutableState<Boolean>,
    private val dailyIncludeRefCatalog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            // Arguments are passed by position, so their order must follow
            // SettingsExperienceContent's parameter list. Swapping two MutableState<Boolean>
            // values would still compile but would wire the wrong switch or consent flag.
            SettingsExperienceContent(
                languageManager,
                homeWeatherEnabled,
                consentManager,
                context,
                showHomeWeatherConsent,
                dailyOutfitRecommendationEnabled,
                showHomeDailyOutfitConsent,
                dailyIncludeRefCatalog
            )
        }
    }
}
