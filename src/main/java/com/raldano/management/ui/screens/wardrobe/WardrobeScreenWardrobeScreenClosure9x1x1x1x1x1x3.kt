/*
 * Renders the header row shown while comparing wardrobe items: a selection count on the left, then
 * Compare and Exit text buttons. All state lives in MutableState holders owned by the caller.
 * Reading them here recomposes the row when they change, and the buttons write back into the
 * caller's compare state.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x3(
    private val languageManager: LanguageManager,
    private val compareIds: MutableState<Set<Int>>,
    private val compareDialogIds: MutableState<List<Int>>,
    private val compareMode: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.Spacing.lg, vertical = DesignSystem.Spacing.sm),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads compareIds.value during composition, so the count follows every replacement of
            // the selection set; with three ids the English label is "3 Selected".
            Text(if (languageManager.isChinese()) "已选${compareIds.value.size}件" else "${compareIds.value.size} Selected", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium))
            Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(
                    onClick = remember(compareIds, compareDialogIds) {
                        CompareDialogConfirm(compareIds, compareDialogIds)
                    },
                    // Comparing needs between 2 and 4 selected items.
                    enabled = compareIds.value.size in 2..4,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp)
                ) {
                    Text(
                        LocalizationHelper.localizedLabel("对比", languageManager.isChinese()),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Leaves compare mode and empties the selection in the same click, so the count
                // drops to zero and Compare stays disabled until two ids are chosen again.
                TextButton(
                    onClick = remember(compareMode, compareIds) {
                        { compareMode.value = false; compareIds.value = setOf() }
                    },
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp)
                ) {
                    Text(
                        LocalizationHelper.localizedLabel("退出", languageManager.isChinese()),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
