/*
 * A composable back button for a top bar: pressing the icon button calls the onNavigateBack
 * callback supplied at construction, so the caller decides where navigation goes.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * 返回按钮
 */
internal class ClothingEditScreenClothingEditScreenClosure6x1(
    private val onNavigateBack: () -> Unit,
    dirty: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onNavigateBack) {
            // contentDescription gives the icon an accessibility label for screen readers.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
        }
    }
}
