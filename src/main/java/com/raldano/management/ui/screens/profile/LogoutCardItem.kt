/*
 * Adds one lazy-list entry holding a spacer and then a card with two full-width text buttons
 * separated by a divider. The logout button acts at once: it clears stored tokens through the
 * token manager, then calls the caller's onLogout. The delete-account button only sets
 * showDeleteConfirm, a state owned by the caller. Both labels are resolved through
 * LocalizationHelper using languageManager.isChinese().
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.raldano.management.data.local.TokenManager
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.ui.theme.statusError
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Card with the logout and delete-account buttons.
 */
fun androidx.compose.foundation.lazy.LazyListScope.LogoutCardItem(
    showDeleteConfirm: MutableState<Boolean>,
    tokenManager: TokenManager,
    onLogout: () -> Unit,
    languageManager: LanguageManager
) {
    // The spacer and card share one item, so they scroll as a single list entry.
    item {
        // The leading spacer separates this card from the entry above it.
        Spacer(Modifier.height(DesignSystem.sectionSpacing))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tokens are cleared before onLogout runs, so anything the callback triggers
                // already finds the token gone (remembered credentials stay for the login page).
                TextButton(
                    onClick = {
                        tokenManager.clearAll()
                        onLogout()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The label language follows languageManager.isChinese() at composition time,
                    // and the text uses the same statusError colour as the delete label.
                    Text(
                        text = LocalizationHelper.localizedLabel("退出登录", languageManager.isChinese()),
                        color = statusError,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                
                // The divider is inset by cardPadding on both sides, so it stops short of the card
                // edges.
                Divider(modifier = Modifier.padding(horizontal = DesignSystem.cardPadding))
                
                // Only asks for confirmation; the deletion itself happens in the confirm dialog
                TextButton(
                    onClick = { showDeleteConfirm.value = true },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = LocalizationHelper.localizedLabel("注销账号", languageManager.isChinese()),
                        color = statusError,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
