/*
 * Draws a 64 dp circular floating action button in the primary colors. A tap only sets
 * showUploadMenu to true, and nothing here sets it back to false. While isUploadingAny is true,
 * the button shows a 28 dp spinner instead of the add icon. That flag is a plain Boolean fixed at
 * construction, so a new instance is needed to switch between the two looks.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobeScreenWardrobeScreenClosure9x1x2(
    private val showUploadMenu: MutableState<Boolean>,
    private val isUploadingAny: Boolean,
    private val languageManager: LanguageManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FloatingActionButton(
            onClick = { showUploadMenu.value = true },
            modifier = Modifier.size(64.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ) {
            // Only the content is swapped and onClick stays the same, so tapping during an upload
            // still opens the menu.
            if (isUploadingAny) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                // The content description comes from LocalizationHelper.localizedLabel, using the
                // fixed label string and languageManager.isChinese() read on each composition.
                Icon(
                    Icons.Default.Add,
                    LocalizationHelper.localizedLabel("\u4e0a\u4f20", languageManager.isChinese()),
                    modifier = Modifier.size(28.dp),
                )
            }
        }
    }
}
