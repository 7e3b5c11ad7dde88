/*
 * Draws button content that shows a progress spinner when isUploadingAny is true and an Add icon
 * otherwise. isUploadingAny is fixed when the object is built.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x2x2(
    private val isUploadingAny: Boolean,
    private val languageManager: LanguageManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both branches use a 28 dp size, so switching between them leaves the button's footprint
        // unchanged.
        if (isUploadingAny) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            // The content description is resolved on each composition from the fixed label and
            // languageManager.isChinese(). The spinner branch has no content description.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = LocalizationHelper.localizedLabel("上传", languageManager.isChinese()),
                modifier = Modifier.size(28.dp),
            )
        }
    }
}
