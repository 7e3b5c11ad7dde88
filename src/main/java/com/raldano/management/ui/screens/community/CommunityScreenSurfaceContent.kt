/*
 * Builds the community screen's top bar: a full-width row with a grouped set of three actions at
 * its trailing end. The two text buttons only pass their clicks to the caller's navigation
 * callbacks. The publish button sets the caller-owned dialog flag to true, so the dialog appears
 * only if the caller reads that same MutableState. Labels follow LanguageManager.isChinese and are
 * picked again on each recomposition.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.components.TopBarPrimaryButton
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * 社区页面顶栏内容组合。
 * 
 * @param onNavigateToFriends 跳转好友频道回调
 * @param onNavigateToMyCommunity 跳转我的社区回调
 * @param showCreateDialog 创建对话框可见状态
 * @param languageManager 语言管理器
 */
@Composable
internal fun CommunityScreenSurfaceContent(
    onNavigateToFriends: () -> Unit,
    onNavigateToMyCommunity: () -> Unit,
    showCreateDialog: MutableState<Boolean>,
    languageManager: LanguageManager
) {
    // A flat background surface with zero shadow elevation, so the bar blends into the page
    // instead of standing above it.
    Surface(
        color = MaterialTheme.colorScheme.background,
        shadowElevation = 0.dp
    ) {
        // Horizontal padding uses the large spacing token and vertical padding uses the small one,
        // and children are centered vertically.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = DesignSystem.Spacing.lg, top = DesignSystem.Spacing.sm, end = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all leftover width and pushes the button group to the
            // trailing edge. Without it, the group would sit at the start of the row.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
            Surface(
                shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                // spacedBy(0.dp) keeps the three buttons touching inside the rounded group.
                Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onNavigateToFriends) {
                        FriendsTabLabel(languageManager)
                    }
                    TextButton(onClick = onNavigateToMyCommunity) {
                        MyTabLabel(languageManager)
                    }
                    // 点击回调按对话框状态缓存
                    val onCreatePostClick = remember(showCreateDialog) {
                        { showCreateDialog.value = true }
                    }
                    // The publish label is localized from its Chinese source text, and the icon
                    // has a null content description.
                    TopBarPrimaryButton(
                        onClick = onCreatePostClick,
                        text = LocalizationHelper.localizedLabel("发布", languageManager.isChinese()),
                        icon = { Icon(Icons.Default.Add, contentDescription = null) }
                    )
                }
            }
        }
    }
}
