/*
 * Renders one lazy-list item: a card stacking five prompt-setting rows, separated by dividers, for
 * upload, AI outfit, daily homepage outfit, homepage weather and profile generation. Each row
 * shows the current value of its own MutableState. Each row also gets a callback built from
 * consentManager and that same state, so a row changes the value it displays. Because the values
 * are read during composition, a change to any of these states recomposes this item. Labels follow
 * languageManager.isChinese() each time the item is composed.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5
 *
 * List item with the card of per-feature prompt settings.
 */
internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5(
    private val languageManager: LanguageManager,
    private val doNotShowUpload: MutableState<Boolean>,
    private val useAiUpload: MutableState<Boolean>,
    private val consentManager: AIConsentManager,
    private val doNotShowCreateOutfit: MutableState<Boolean>,
    private val doNotShowHomeDailyOutfit: MutableState<Boolean>,
    private val doNotShowHomeWeather: MutableState<Boolean>,
    private val doNotShowProfileGen: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The container color comes from the theme's surfaceVariant, so the card follows whatever
        // color scheme MaterialTheme supplies.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
            colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // Inner padding comes from DesignSystem.cardPadding, and the rows stack from the
            // top-left in call order.
            Column(
                modifier = Modifier.padding(DesignSystem.cardPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only this row passes a second flag, useAiUpload, with its own callback; the four
                // rows below pass null for both, so NotificationSettingRow has to accept a row
                // without a secondary toggle.
                NotificationSettingRow(
                    LocalizationHelper.localizedLabel("上传", languageManager.isChinese()),
                    LocalizationHelper.localizedLabel("上传AI服务说明", languageManager.isChinese()),
                    doNotShowUpload.value,
                    useAiUpload.value,
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x1(consentManager, doNotShowUpload),
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x2(consentManager, useAiUpload)
                )
                // There are four dividers for five rows, placed only between rows, each padded
                // 4.dp above and below.
                Divider(modifier = Modifier.padding(vertical = 4.dp))
                // The title goes through localizedLabel, but the description is picked inline with
                // isChinese(), so both language variants of this text live here.
                NotificationSettingRow(
                    LocalizationHelper.localizedLabel("AI搭配", languageManager.isChinese()),
                    if (languageManager.isChinese()) "使用 AI 搭配页补全并生成方案" else "AI completion when using the AI outfit flow",
                    doNotShowCreateOutfit.value,
                    null,
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x3(consentManager, doNotShowCreateOutfit),
                    null
                )
                Divider(modifier = Modifier.padding(vertical = 4.dp))
                // This row follows the single-flag pattern: the secondary value and callback are
                // null, and the callback receives doNotShowHomeDailyOutfit, the same state shown
                // as this row's value.
                NotificationSettingRow(
                    LocalizationHelper.localizedLabel("首页每日穿搭推荐", languageManager.isChinese()),
                    if (languageManager.isChinese()) "在设置或首页开启该功能时的说明提示" else "Explanatory prompts when enabling this feature in settings or on the homepage",
                    doNotShowHomeDailyOutfit.value,
                    null,
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x4(consentManager, doNotShowHomeDailyOutfit),
                    null
                )
                Divider(modifier = Modifier.padding(vertical = 4.dp))
                // Both the title and the description are chosen inline by isChinese(); this row
                // passes no key to localizedLabel.
                NotificationSettingRow(
                    if (languageManager.isChinese()) "首页天气（和风天气）" else "Homepage weather (QWeather)",
                    if (languageManager.isChinese()) "开启首页天气时关于调用和风天气 API 的说明提示" else "Explanatory prompts about calling the QWeather API when enabling homepage weather",
                    doNotShowHomeWeather.value,
                    null,
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x5(consentManager, doNotShowHomeWeather),
                    null
                )
                Divider(modifier = Modifier.padding(vertical = 4.dp))
                // This is the last row, so no divider follows it; it repeats the single-flag
                // pattern with doNotShowProfileGen.
                NotificationSettingRow(
                    LocalizationHelper.localizedLabel("用户画像生成", languageManager.isChinese()),
                    if (languageManager.isChinese()) "生成个性化的人物风格描述" else "Generate personalized personality style descriptions",
                    doNotShowProfileGen.value,
                    null,
                    NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x6(consentManager, doNotShowProfileGen),
                    null
                )
            }
        }
    }
}
