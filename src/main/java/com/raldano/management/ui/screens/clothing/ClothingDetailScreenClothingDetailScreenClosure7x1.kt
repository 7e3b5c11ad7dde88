/*
 * Composable navigation icon that shows a back-arrow icon button and runs the supplied
 * onNavigateBack callback when it is tapped.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ClothingDetailScreenClothingDetailScreenClosure7x1(
    private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The auto-mirrored arrow flips direction in right-to-left layouts, and the content
        // description gives screen readers a label.
        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    }
}
