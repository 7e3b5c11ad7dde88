/*
 * Builds the account section of the settings list as a lambda that a lazy list item invokes.
 * Nothing is drawn until then, and the states, view model and colour are captured when the lambda
 * is made. The lambda draws a card of five full-width text buttons separated by dividers. Every
 * button sets one caller-owned MutableState flag to true, so the caller reads those flags to
 * decide which dialog to show. This code never sets a flag back to false. Only the bind-phone
 * button also calls the view model first.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/** Account card shown as a list item on the settings screen. */
internal fun SettingsAccountItem(
    showChangeUsername: MutableState<Boolean>,
    showChangePassword: MutableState<Boolean>,
    showFreezeConfirm: MutableState<Boolean>,
    showUnfreezeConfirm: MutableState<Boolean>,
    languageManager: LanguageManager,
    linkColor: Color,
    viewModel: SettingsViewModel,
    showBindPhone: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // Children are stacked top-down in the order written, so moving a block here
                // changes the on-screen order of the actions.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The label is picked inline between two literals from
                    // languageManager.isChinese(), and is re-evaluated on each recomposition of
                    // this item.
                    TextButton(
                        onClick = { showChangeUsername.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(text = if (languageManager.isChinese()) "修改用户名" else "Change Username", color = linkColor, style = MaterialTheme.typography.titleMedium) }
                    // The divider is inset by DesignSystem.cardPadding on both sides, so it stops
                    // short of the card edges.
                    Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
                    TextButton(
                        onClick = { showChangePassword.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(text = if (languageManager.isChinese()) "修改密码" else "Change Password", color = linkColor, style = MaterialTheme.typography.titleMedium) }
                    Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))

                    // 将“绑定手机号”放在“冻结账号”之前
                    TextButton(
                        onClick = BindPhoneAction(viewModel, showBindPhone),
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(text = LocalizationHelper.localizedLabel("绑定手机号", languageManager.isChinese()), color = linkColor, style = MaterialTheme.typography.titleMedium) }
                    Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))

                    // Unlike the first two buttons, this label comes from
                    // LocalizationHelper.localizedLabel, which receives the Chinese text together
                    // with the language flag.
                    TextButton(
                        onClick = { showFreezeConfirm.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(text = LocalizationHelper.localizedLabel("冻结账号", languageManager.isChinese()), color = linkColor, style = MaterialTheme.typography.titleMedium) }
                    Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
                    // This is the last row, so no divider follows it.
                    TextButton(
                        onClick = { showUnfreezeConfirm.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(text = if (languageManager.isChinese()) "申请解冻（管理员）" else "Unfreeze (Admin)", color = linkColor, style = MaterialTheme.typography.titleMedium) }
                }
            }
        }
