/*
 * Shows a back-arrow icon button as a composable lambda object, so a screen can pass it wherever a
 * composable slot is expected, such as a navigation icon.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class UploadProgressScreenUploadProgressScreenClosure2x1(
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored callback becomes the click handler directly, so each tap calls onNavigateBack
        // once, with no extra state.
        IconButton(
            onClick = onNavigateBack
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回"
            )
        }
    }
}
