/*
 * Renders the save button's content from the isSaving flag in the shared UI state. The flag is
 * read on each recomposition, so the content follows saving as it starts and ends.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 保存按钮的内容：保存中时显示进度指示器，
 * 文字在 "保存中…" 与 "保存" 之间切换。
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure7x2x2(
    private val uiState: State<CreateOutfitUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowSlotScope: RowScope) {
        // The spinner and spacer are emitted only while saving, so the idle button holds just its
        // text.
        if (uiState.value.isSaving) {
            // A 16 dp size with a 2 dp stroke keeps the spinner small beside the label.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
            // A 6 dp gap separates the spinner from the text.
            Spacer(
                modifier = Modifier.width(6.dp)
            )
        }
        Text(
            text = if (uiState.value.isSaving) "保存中…" else "保存"
        )
    }
}
