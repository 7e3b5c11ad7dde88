/*
 * Rows of the settings list that SettingsLazyColumnContent and its items compose: the theme
 * dropdown, the home-experience switches, the storage row, the help heading and the language card,
 * plus the cache helpers behind the storage row.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.imageLoader
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper
import com.raldano.management.util.ThemeManager
import java.io.File
import java.util.Locale

/** 主题键对应的显示名（LocalizationHelper 中的中文键） */
internal fun themeLabelKey(themeKey: String): String = when (themeKey) {
    "compatBlue" -> "兼容蓝（推荐）"
    "compatGray" -> "兼容灰（推荐）"
    "current" -> "棕色系"
    "minimal" -> "灰色系"
    "fashion" -> "蓝紫色"
    "macaron" -> "马卡龙色"
    "ocean" -> "海洋色"
    "sakura" -> "樱花粉"
    "forest" -> "森林绿"
    "sunset" -> "日落橙"
    "lavender" -> "薰衣草紫"
    "classicBlue" -> "经典蓝"
    "white" -> "白色系"
    else -> "默认"
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.ThemeDropdownContent(
    expanded: MutableState<Boolean>,
    languageManager: LanguageManager,
    themeManager: ThemeManager,
    currentThemeDisplayName: String,
    themeOptions: List<Pair<String, String>>
) {
    OutlinedTextField(
        value = currentThemeDisplayName,
        onValueChange = {},
        readOnly = true,
        label = { Text(LocalizationHelper.localizedLabel("选择主题色系", languageManager.isChinese())) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth().padding(DesignSystem.cardPadding)
    )
    ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = CloseThemeMenu(expanded)) {
        themeOptions.forEach { (key, name) ->
            DropdownMenuItem(
                text = { Text(name) },
                onClick = {
                    themeManager.setTheme(key)
                    CloseThemeMenu(expanded)()
                }
            )
        }
    }
}

@Composable
private fun SettingsSwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = DesignSystem.cardPadding, vertical = DesignSystem.Spacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** 首页天气、每日穿搭推荐与参考图鉴三个开关 */
@Composable
internal fun SettingsExperienceContent(
    languageManager: LanguageManager,
    homeWeatherEnabled: MutableState<Boolean>,
    consentManager: AIConsentManager,
    context: Context,
    showHomeWeatherConsent: MutableState<Boolean>,
    dailyOutfitRecommendationEnabled: MutableState<Boolean>,
    showHomeDailyOutfitConsent: MutableState<Boolean>,
    dailyIncludeRefCatalog: MutableState<Boolean>
) {
    val isChinese = languageManager.isChinese()
    Column(modifier = Modifier.padding(vertical = DesignSystem.Spacing.sm)) {
        SettingsSwitchRow(
            if (isChinese) "首页天气" else "Home weather",
            homeWeatherEnabled.value,
            HomeWeatherSwitchHandler(context, homeWeatherEnabled, consentManager, showHomeWeatherConsent)
        )
        SettingsSwitchRow(
            if (isChinese) "每日穿搭推荐" else "Daily outfit recommendation",
            dailyOutfitRecommendationEnabled.value,
            DailyOutfitSwitchHandler(context, dailyOutfitRecommendationEnabled, consentManager, showHomeDailyOutfitConsent)
        )
        SettingsSwitchRow(
            if (isChinese) "每日推荐包含参考图鉴" else "Include reference catalog in daily picks",
            dailyIncludeRefCatalog.value,
            DailyCatalogSwitchHandler(context, dailyIncludeRefCatalog)
        )
    }
}

/** 存储空间：缓存大小与清理入口 */
@Composable
internal fun LazyItemScope.SettingsScreenItem10(
    showClearCacheConfirm: MutableState<Boolean>,
    languageManager: LanguageManager,
    cacheSize: MutableState<String>,
    linkColor: Color
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = DesignSystem.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            Text(
                LocalizationHelper.localizedLabel("缓存大小", languageManager.isChinese()) + "：" +
                    cacheSize.value.ifEmpty { LocalizationHelper.localizedLabel("计算中...", languageManager.isChinese()) },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )
            TextButton(onClick = ShowClearCacheConfirmTrue(showClearCacheConfirm)) {
                ClearCacheLabel(languageManager, linkColor)(this)
            }
        }
    }
}

@Composable
internal fun LazyItemScope.SettingsScreenItem11(languageManager: LanguageManager) {
    SettingsSectionTitle(LocalizationHelper.localizedLabel("帮助与支持", languageManager.isChinese()))
}

@Composable
internal fun LazyItemScope.SettingsScreenItem13(languageManager: LanguageManager) {
    SettingsSectionTitle(LocalizationHelper.localizedLabel("语言", languageManager.isChinese()))
}

@Composable
private fun SettingsSectionTitle(text: String) {
    Text(
        text,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs)
    )
}

/** 语言切换：简体中文 / English，整个应用随 LanguageManager 重组 */
@Composable
internal fun LazyItemScope.SettingsScreenItem14(context: Context, languageManager: LanguageManager, linkColor: Color) {
    val isChinese = languageManager.isChinese()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = DesignSystem.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            Text(LocalizationHelper.localizedLabel("切换语言", isChinese), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            TextButton(onClick = { languageManager.setLanguage("zh") }, enabled = !isChinese) {
                Text(LocalizationHelper.localizedLabel("简体中文", isChinese), color = if (isChinese) MaterialTheme.colorScheme.onSurface else linkColor)
            }
            TextButton(onClick = { languageManager.setLanguage("en") }, enabled = isChinese) {
                Text("English", color = if (isChinese) linkColor else MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

/** 缓存目录（含图片缓存）的大小，如 "1.2 MB" */
internal fun cacheSizeText(context: Context): String {
    val bytes = context.cacheDir.walkBottomUp().filter(File::isFile).sumOf(File::length)
    return String.format(Locale.ROOT, "%.1f MB", bytes / 1024.0 / 1024.0)
}

/** 清空缓存目录与图片内存缓存 */
internal fun clearAppCache(context: Context) {
    context.imageLoader.memoryCache?.clear()
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
