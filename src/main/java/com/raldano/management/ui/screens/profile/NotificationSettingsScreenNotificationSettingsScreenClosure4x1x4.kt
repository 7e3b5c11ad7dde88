/*
 * Renders one lazy-list item: a status line saying whether location permission is granted,
 * followed by a note that the don't-show-again switches below only control the notice dialogs.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x4(
    private val languageManager: LanguageManager,
    private val locationPermissionGranted: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both language branches build the sentence by joining text around the granted or
        // not-granted word. Edit the Chinese and English wording together so they keep saying the
        // same thing.
        Text(
            text = if (languageManager.isChinese()) "系统定位权限：" + (if (locationPermissionGranted) "已授权" else "未授权") + "（从系统设置返回本页会刷新）。下方「不再提示」仅控制智能服务说明是否再弹出，与定位权限、首页是否展示天气/推荐无直接对应关系。" else "Location: " + (if (locationPermissionGranted) "granted" else "not granted") + " (refreshes when returning here). \"Don't show again\" only controls AI notice dialogs, not system location or home content.",
            modifier = Modifier.padding(bottom = DesignSystem.Spacing.xs),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
