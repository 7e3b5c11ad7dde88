/*
 * Builds a row label from a style count that is fixed when the instance is created, so a changed
 * count needs a new instance.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x3x2(private val styleCount: Int) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Zero shows the prompt; any other value, e.g. 3, gives "已选 3 项，点按修改".
        Text(
            if (styleCount == 0) "选择风格" else "已选 $styleCount 项，点按修改"
        )
    }
}
