/*
 * Trailing close icon for the search field, sized to 20 dp and tinted with the theme's onSurface
 * color.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
internal fun ClearSearchIcon(languageManager: com.raldano.management.util.LanguageManager) {
    // The icon gets a localized content description, so screen readers announce the clear action.
    // It has no click handling of its own, so whatever wraps it must handle taps.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = LocalizationHelper.localizedLabel("清空", languageManager.isChinese()),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}
