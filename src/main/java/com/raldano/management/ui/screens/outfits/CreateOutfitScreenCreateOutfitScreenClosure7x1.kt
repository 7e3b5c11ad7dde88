/*
 * Supplies the top-bar back button as a composable lambda whose click runs the navigation callback
 * handed in by the enclosing screen.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** 返回按钮：点击时调用 onNavigateBack。 */
internal class CreateOutfitScreenCreateOutfitScreenClosure7x1(
    private val onNavigateBack: () -> Unit,
    // 外层的 Compose 变更标记
    changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored callback is passed straight through as the click handler, so no other work
        // runs before navigating back.
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}
