/*
 * Composable label for one color option, limited to two lines, with longer text cut off by an
 * ellipsis.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** 颜色筛选选项文本。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x2x1(
    private val opt: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = opt, overflow = TextOverflow.Ellipsis, maxLines = 2)
    }
}
