/*
 * Renders the profile screen's top bar as a composable function object: a full-width background
 * Surface whose Row pushes one rounded, surfaceVariant-coloured button group to the end. All
 * callbacks, state holders and managers come in through the constructor. On each recomposition,
 * invoke reads the current UserProfileUiState through currentUiState and hands it to the helper
 * objects that build each button's click action or content. The refresh click is built from
 * consentManager, viewModel and showProfileGenerationConsent. The messages and settings clicks
 * forward straight to the navigation lambdas.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.ui.components.TopBarPrimaryButton
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * 顶栏：背景色 Surface + 刷新 / 消息 / 设置按钮。
 */
internal class ProfileBackgroundSurface(
    private val onNavigateToSettings: () -> Unit,
    private val languageManager: LanguageManager,
    private val uiState: State<UserProfileUiState>,
    private val consentManager: AIConsentManager,
    private val viewModel: UserProfileViewModel,
    private val showProfileGenerationConsent: MutableState<Boolean>,
    private val onNavigateToMessages: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            color = MaterialTheme.colorScheme.background, // 使用背景色
            shadowElevation = 0.dp,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = DesignSystem.Spacing.lg,
                            top = DesignSystem.Spacing.sm,
                            end = DesignSystem.Spacing.lg,
                            bottom = DesignSystem.Spacing.sm,
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted Spacer takes all leftover width, so the button group sits at the
                // trailing edge even though the arrangement is Start; without it the group would
                // hug the leading padding.
                Spacer(modifier = Modifier.weight(1f))
                Surface(
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                ) {
                    // Zero spacing keeps the three buttons flush inside the shared rounded
                    // background.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The button stays disabled while refreshing is true, so no second refresh
                        // click reaches the action until the state clears the flag.
                        TextButton(
                            onClick = ConsentAndGenerateAction(consentManager, viewModel, showProfileGenerationConsent),
                            enabled = !currentUiState(uiState).refreshing,
                            content = RefreshButtonLabel(languageManager, uiState),
                        )
                        // TopStart alignment for the Box lets the Badge below align itself to
                        // TopEnd over the messages button; the 6dp offset then shifts it right and
                        // down from that corner.
                        Box(contentAlignment = Alignment.TopStart) {
                            TextButton(
                                onClick = onNavigateToMessages,
                                content = MessagesButtonLabel(languageManager),
                            )
                            // The badge appears only for a positive unread count; zero or any
                            // negative value hides it.
                            if (currentUiState(uiState).unreadMessageCount > 0) {
                                Badge(
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopEnd)
                                            .offset(x = 6.dp, y = 6.dp),
                                    content = UnreadCountBadgeContent(uiState),
                                )
                            }
                        }
                        // The settings label is chosen from the Chinese key by isChinese, and the
                        // icon has a null contentDescription because the text already labels the
                        // button.
                        TopBarPrimaryButton(
                            text = LocalizationHelper.localizedLabel("设置", languageManager.isChinese()),
                            onClick = onNavigateToSettings,
                            icon = { Icon(imageVector = Icons.Filled.Settings, contentDescription = null) },
                        )
                    }
                }
            }
        }
    }
}
