/*
 * Shows the UI state's error message as padded text, coloured to sit on an error container, inside
 * a column scope that it does not otherwise use.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Error card content showing the current error message.
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x12(
    private val uiState: State<SceneRecommendationUiState>
) : @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: androidx.compose.foundation.layout.ColumnScope) {
        // The non-null assertion requires errorMessage to be set whenever this is composed. A null
        // message throws a NullPointerException.
        Text(
            text = uiState.value.errorMessage!!,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
