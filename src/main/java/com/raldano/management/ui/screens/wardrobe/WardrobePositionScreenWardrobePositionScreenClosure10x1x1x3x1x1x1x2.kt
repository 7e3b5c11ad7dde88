/*
 * Row content for the filter label, whose text LocalizationHelper picks for the current language
 * and which is drawn in medium weight.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x2(
    private val languageManager: LanguageManager,
    private val wardrobeFilters: MutableState<ClothingFilters>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = LocalizationHelper.localizedLabel("筛选", languageManager.isChinese()),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = if (wardrobePositionHasActiveFilters(readWardrobeFilters(wardrobeFilters))) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface
        )
    }

}
