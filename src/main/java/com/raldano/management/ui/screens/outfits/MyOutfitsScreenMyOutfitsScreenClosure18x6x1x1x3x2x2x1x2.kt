/*
 * Renders an outfit's description as one Text with 12 dp padding, using the theme's bodyMedium
 * style and onSurface color.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Outfit

internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x2(
    private val outfit: Outfit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The non-null assertion throws NullPointerException when the description is null, so this
        // content must only be shown for outfits that have one.
        val description: String = outfit.description!!
        val bodyMedium = MaterialTheme.typography.bodyMedium
        val onSurface = MaterialTheme.colorScheme.onSurface
        val text = description
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = onSurface,
            style = bodyMedium
        )
    }
}
