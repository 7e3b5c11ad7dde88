/*
 * Lays out a centred, full-width column, spaced 16dp apart, holding two localized texts, a
 * pill-shaped button and a row of two text buttons. Each click handler is a separate closure
 * object that captures the shared showUploadMenu state, and the first two also capture a
 * navigation callback. Each handler is wrapped in remember, so the same instance is reused across
 * recompositions until a captured value changes. Button labels come from separate composable
 * classes that receive languageManager.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

// Content of the upload menu: title, hint, batch upload button and a row with progress / close actions.
internal class ClothingListScreenClothingListScreenClosure10x5(
    private val languageManager: LanguageManager,
    private val showUploadMenu: MutableState<Boolean>,
    private val onNavigateToBatchUpload: () -> Unit,
    private val dirty: Int,
    private val onNavigateToUploadProgress: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // These local copies give the remember keys and closure constructors below plain values to
        // compare and capture, rather than property reads.
        val languageManager = languageManager
        val showUploadMenu = showUploadMenu
        val onNavigateToBatchUpload = onNavigateToBatchUpload
        val onNavigateToUploadProgress = onNavigateToUploadProgress
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is chosen from the literal and from the isChinese() result read during
            // this composition.
            Text(
                text = LocalizationHelper.localizedLabel("\u4e0a\u4f20\u8863\u670d\u56fe\u7247", languageManager.isChinese()),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = LocalizationHelper.localizedLabel("\u652f\u6301\u4e00\u6b21\u9009\u62e9\u591a\u5f20\u56fe\u7247\uff0c\u7cfb\u7edf\u4f1a\u81ea\u52a8\u8bc6\u522b\u5e76\u751f\u6210\u670d\u9970\u5361\u7247\u3002", languageManager.isChinese()),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The handler is keyed on both captured values: if either instance changes, a new
            // handler is built; otherwise Button keeps receiving the same onClick object.
            val onBatchUploadClick = remember(showUploadMenu, onNavigateToBatchUpload) {
                ClothingListScreenClothingListScreenClosure10x5x1x1x1(onNavigateToBatchUpload, showUploadMenu)
            }
            // A 999dp corner radius exceeds half of the 48dp height, so Compose clamps each corner
            // to 24dp and both ends of the button become full semicircles.
            Button(
                onClick = onBatchUploadClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(999.dp),
                content = ClothingListScreenClothingListScreenClosure10x5x1x2(languageManager)
            )
            // SpaceBetween pushes the two text buttons to opposite edges of the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val onProgressClick = remember(showUploadMenu, onNavigateToUploadProgress) {
                    ClothingListScreenClothingListScreenClosure10x5x1x3x1x1(onNavigateToUploadProgress, showUploadMenu)
                }
                TextButton(
                    onClick = onProgressClick,
                    content = ClothingListScreenClothingListScreenClosure10x5x1x3x2(languageManager)
                )
                // This handler is keyed only on showUploadMenu, since it captures no navigation
                // callback.
                val onCloseClick = remember(showUploadMenu) {
                    ClothingListScreenClothingListScreenClosure10x5x1x3x3x1(showUploadMenu)
                }
                TextButton(
                    onClick = onCloseClick,
                    content = ClothingListScreenClothingListScreenClosure10x5x1x3x4(languageManager)
                )
            }
        }
    }
}
