/*
 * Renders the save action for a top bar row as a text button whose label and enabled state both
 * follow uiState.isSaving. Clicking hands the consent manager, view model, consent-dialog flag and
 * selected images to requestSaveClothing, which runs the save. uiState.value is read during
 * composition, so the label and enabled state update on each recomposition after the state
 * changes.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldano.management.data.local.AIConsentManager

// ================================================================================================
// TopBar 组件类
// ================================================================================================

/**
 * 顶部操作按钮（保存按钮）
 */
internal class ClothingEditScreenClothingEditScreenClosure6x2(
    private val consentManager: AIConsentManager,
    private val viewModel: ClothingEditViewModel,
    private val showContentModerationConsent: MutableState<Boolean>,
    private val selectedImages: MutableState<List<Uri>>,
    private val uiState: State<ClothingEditUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The MutableState holders are passed rather than their values, so the callee sees the
        // values current at click time and can write to them.
        TextButton(
            onClick = {
                requestSaveClothing(
                    consentManager = consentManager,
                    viewModel = viewModel,
                    showContentModerationConsent = showContentModerationConsent,
                    selectedImages = selectedImages
                )
            },
            enabled = !uiState.value.isSaving
        ) {
            // The label changes to the saving text in the same recomposition that disables the
            // button, so the user sees that a save is pending.
            Text(
                if (uiState.value.isSaving) "保存中..." else "保存",
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
