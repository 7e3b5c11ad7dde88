/*
 * Renders the recommendation-scope selector inside an exposed dropdown menu box: a read-only
 * outlined text field that anchors the menu, followed by the menu itself. The field text comes
 * from the scope option pairs, found by matching each pair's first element against the scope held
 * in the UI state. The shared scopeExpanded state decides whether the menu is open. The same state
 * object is handed to the dismiss callable and to the content callable, and the content callable
 * also receives the options, their enabled map and the view model.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

// Recommendation-scope dropdown: read-only field with the selected scope label and its option menu.
@OptIn(ExperimentalMaterial3Api::class)
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10(
    private val scopeOptions: List<Pair<String, String>>,
    private val languageManager: LanguageManager,
    private val dropdownColors: TextFieldColors,
    private val scopeExpanded: MutableState<Boolean>,
    private val uiState: State<SceneRecommendationUiState>,
    private val scopeOptionEnabled: Map<String, Boolean>,
    private val viewModel: SceneRecommendationViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    /**
     * Reads uiState and scopeExpanded through .value, so changes to either cause this content to
     * recompose.
     */
    @Composable
    override fun invoke(box: ExposedDropdownMenuBoxScope) {
        // Shows the second element of the first pair whose first element equals the current scope.
        // If no pair matches, for example when the scope is empty or unknown, a localized prompt
        // chosen by isChinese() is shown instead.
        val displayText = scopeOptions.firstOrNull { it.first == uiState.value.recommendationScope }?.second
            ?: if (languageManager.isChinese()) "请选择" else "Please select"
        // menuAnchor() is applied within the box scope so the menu is attached to this field.
        // readOnly prevents the displayed label from being edited as text.
        OutlinedTextField(
            value = displayText,
            onValueChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x2,
            readOnly = true,
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
            modifier = with(box) { Modifier.fillMaxWidth().menuAnchor() },
            colors = dropdownColors,
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
        )
        // The menu is open only while scopeExpanded.value is true. The dismiss and item callables
        // receive the same state object, which lets them change that flag.
        box.ExposedDropdownMenu(
            expanded = scopeExpanded.value,
            onDismissRequest = remember(scopeExpanded) {
                SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x3x1(scopeExpanded)
            },
            content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x4(
                scopeOptions,
                scopeOptionEnabled,
                viewModel,
                scopeExpanded
            )
        )
    }
}
