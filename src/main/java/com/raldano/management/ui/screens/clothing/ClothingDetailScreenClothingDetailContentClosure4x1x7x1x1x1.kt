/*
 * Draws one tag string as a composable label in the theme's labelMedium style and tertiary color.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ClothingDetailScreenClothingDetailContentClosure4x1x7x1x1x1(private val tag: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The padding gives 10dp on the left and right and 4dp above and below the text.
        Text(text= tag, style= MaterialTheme.typography.labelMedium, color= MaterialTheme.colorScheme.tertiary,
            modifier= Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
    }

}
