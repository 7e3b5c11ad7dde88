/*
 * Supplies button content that shows a 20dp progress spinner while uiState reports generating, and
 * a fixed text label otherwise, reading the state on every composition.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GenerateButtonLabel(
    private val uiState: State<SmartOutfitUiState>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(textButtonScope: RowScope) {
        // Reading uiState.value here rather than in the constructor makes this content recompose
        // when isGenerating flips.
        if (uiState.value.isGenerating) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onSurface
            )
        } else {
            Text("换一批")
        }
    }
}
