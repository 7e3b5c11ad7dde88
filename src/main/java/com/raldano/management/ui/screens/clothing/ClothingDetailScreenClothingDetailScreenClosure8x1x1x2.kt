/*
 * Composable button content that shows one of two text labels, chosen by the aestheticTestOverlay
 * flag.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ClothingDetailScreenClothingDetailScreenClosure8x1x1x2(
    private val aestheticTestOverlay: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // Only the flag, fixed at construction, decides the label, so the label changes only when
        // a new instance is created.
        Text(text = if (aestheticTestOverlay) "\u52a0\u5165\u8863\u67dc" else "\u52a0\u5165\u6211\u7684\u8863\u67dc")
    }
}
