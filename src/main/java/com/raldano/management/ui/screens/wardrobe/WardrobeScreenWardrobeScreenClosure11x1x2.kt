package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

// Button content: add icon followed by the localized upload label.
internal fun WardrobeScreenWardrobeScreenClosure11x1x2(
    languageManager: LanguageManager
): @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.Add,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(
        Modifier.width(8.dp)
    )
    Text(
        LocalizationHelper.localizedLabel(
            "\u4e0a\u4f20\u56fe\u7247",
            languageManager.isChinese()
        )
    )
}
