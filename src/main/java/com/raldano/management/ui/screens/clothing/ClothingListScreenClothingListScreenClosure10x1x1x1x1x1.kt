/*
 * Draws a compact row of two text buttons that open the filter and sort dialogs by setting to true
 * the MutableState flags passed into the constructor. Nothing here sets those flags back to false.
 * Button labels come from LocalizationHelper using the current language flag. The filter label is
 * recolored from the shared uiState.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Row with the filter and sort buttons; the filter label is highlighted while filters are active.
 */
internal class ClothingListScreenClothingListScreenClosure10x1x1x1x1x1(
    private val showFilterDialog: MutableState<Boolean>,
    private val showSortDialog: MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val uiState: State<ClothingListUiState>,
) : @Composable () -> Unit {
    /**
     * Reading uiState.value during composition makes a change to the filters recompose this row
     * and update the filter label's color.
     */
    @Composable
    override fun invoke() {
        // Zero spacing between the buttons, with small padding, keeps the two labels close
        // together.
        Row(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click only raises the flag, so opening the dialog twice just sets true again.
            TextButton(
                onClick = { showFilterDialog.value = true },
                contentPadding = PaddingValues(6.dp, 2.dp),
            ) {
                // The fixed key and isChinese() are read on each composition, so a language switch
                // shows up on the next recomposition.
                Text(
                    text = LocalizationHelper.localizedLabel("\u7b5b\u9009", languageManager.isChinese()),
                    color = if (hasActiveFilters(uiState.value.filters)) {
                        // Primary color is used only when hasActiveFilters reports an active
                        // filter in the current state.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                )
            }
            // Same layout as the filter button, but its label always keeps the onSurface color.
            TextButton(
                onClick = { showSortDialog.value = true },
                contentPadding = PaddingValues(6.dp, 2.dp),
            ) {
                Text(
                    text = LocalizationHelper.localizedLabel("\u6392\u5e8f", languageManager.isChinese()),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
    }
}
