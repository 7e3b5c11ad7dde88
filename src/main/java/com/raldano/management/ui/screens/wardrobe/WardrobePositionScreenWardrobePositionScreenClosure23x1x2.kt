/*
 * Draws the inner content of a row: a small add icon, an 8dp gap, then the localized upload-image
 * label.
 */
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

class WardrobePositionScreenWardrobePositionScreenClosure23x1x2(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read the text that follows.
        Icon(
            Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        // Passes the Chinese label and the current isChinese() flag to LocalizationHelper and
        // shows the string it returns.
        Text(LocalizationHelper.localizedLabel("上传图片", languageManager.isChinese()))
    }
}
