/*
 * Row content for the compare label: its text is localized through LocalizationHelper for the
 * current language, and it is always primary coloured in body-medium style. It does not depend on
 * selection or compare state, unlike the matting and delete labels.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x6(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = LocalizationHelper.localizedLabel("对比", languageManager.isChinese()),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }

}
