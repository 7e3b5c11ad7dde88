/*
 * Composable label for the select-all control. It reads the current wardrobe detail and selection,
 * then shows either the deselect text or the select text, localized through LocalizationHelper
 * using LanguageManager. Its size comparison matches the one in the select-all toggle handler but
 * adds a non-empty guard.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x2(
    private val languageManager: LanguageManager,
    private val editTextMaxLines: Int,
    private val uiStateDelegate: State<WardrobeUiState>,
    private val selectedClothingIdsDelegate: MutableState<Set<Int>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val selectAllLabel = run {
            // The id set is built the same way as in the toggle handler: null clothing entries are
            // dropped, and a missing detail gives an empty set.
            val allIds = uiStateDelegate.value.wardrobeDetail?.clothing_items
                ?.mapNotNull { it.clothing?.id }
                ?.toSet()
                ?: emptySet()
            // Because of the non-empty check, an empty wardrobe shows the select text. Otherwise,
            // 5 items with 5 selected shows the deselect text, and 5 with 3 selected shows the
            // select text.
            if (allIds.isNotEmpty() && allIds.size == selectedClothingIdsDelegate.value.size) {
                LocalizationHelper.localizedLabel("取消全选", languageManager.isChinese())
            } else {
                LocalizationHelper.localizedLabel("全选", languageManager.isChinese())
            }
        }
        // Drawn in the primary colour, unlike the onSurface and error labels next to it.
        androidx.compose.material3.Text(
            text = selectAllLabel,
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
            ),
            color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            maxLines = editTextMaxLines
        )
    }
}
