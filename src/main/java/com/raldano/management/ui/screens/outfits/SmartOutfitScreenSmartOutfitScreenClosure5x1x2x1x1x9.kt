/*
 * Fills the generate button's row from uiState. While isGenerating is true it shows a 20 dp
 * spinner, a gap and a generating label; otherwise it shows only the label for producing ten
 * outfits.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 生成按钮内容（含加载转圈和文本） */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x9(
    private val uiState: State<SmartOutfitUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // isGenerating is read in both places during the same composition, so spinner and label
        // switch together whenever the state changes.
        if (uiState.value.isGenerating) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
            // The 8 dp gap separates spinner from label and appears only with the spinner.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = if (uiState.value.isGenerating) "生成中..." else "生成10套搭配"
        )
    }
}
