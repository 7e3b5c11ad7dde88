/*
 * Builds a circular 64 dp floating action button drawn in the theme's primary colors, with its
 * content supplied by a separate closure that gets the upload flag and language manager. Its click
 * handler is built from the shared showUploadMenu state rather than written inline.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x2(
    private val showUploadMenu: androidx.compose.runtime.MutableState<Boolean>,
    private val isUploadingAny: Boolean,
    private val languageManager: com.raldano.management.util.LanguageManager
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        androidx.compose.material3.FloatingActionButton(
            onClick = remember(showUploadMenu) {
                // remember keyed on showUploadMenu keeps one handler instance across
                // recompositions until a different state object is passed in.
                WardrobePositionScreenWardrobePositionScreenClosure10x1x2x1x1(
                    showUploadMenu
                )
            },
            modifier = androidx.compose.ui.Modifier.size(64.dp),
            shape = androidx.compose.foundation.shape.CircleShape,
            containerColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
            content = WardrobePositionScreenWardrobePositionScreenClosure10x1x2x2(
                isUploadingAny,
                languageManager
            )
        )
    }
}
