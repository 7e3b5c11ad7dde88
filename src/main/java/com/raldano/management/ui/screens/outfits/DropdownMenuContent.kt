/*
 * Builds the season picker inside an exposed dropdown box: a read-only outlined field shows the
 * season from the UI state, and a menu lists the season options. The shared seasonExpanded state
 * decides whether the menu is open, and the dismiss and item click handlers receive that same
 * state object. Each item click handler also gets the view model and that option's data value.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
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

/**
 * 季节下拉框内容
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6(
    private val dropdownColors: TextFieldColors,
    private val seasonExpanded: MutableState<Boolean>,
    private val uiState: State<SceneRecommendationUiState>,
    private val languageManager: LanguageManager,
    private val seasonOptions: List<Pair<String, String>>,
    private val viewModel: SceneRecommendationViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {

    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // 未选择季节时显示提示文字
        val season = uiState.value.season.ifEmpty {
            // This prompt is used only for display; the season in the UI state stays empty until a
            // value is chosen.
            if (languageManager.isChinese()) "请选择" else "Please select"
        }
        // with(scope) brings menuAnchor and ExposedDropdownMenu into reach, since both are members
        // of ExposedDropdownMenuBoxScope.
        with(scope) {
            // menuAnchor makes this field the anchor that the menu is positioned against.
            OutlinedTextField(
                value = season,
                onValueChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x2,
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                readOnly = true,
                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                colors = dropdownColors
            )

            ExposedDropdownMenu(
                expanded = seasonExpanded.value,
                onDismissRequest = remember(seasonExpanded) {
                    // Keyed on seasonExpanded, remember keeps one dismiss handler across
                    // recompositions and creates a new one only when a different state object is
                    // passed in.
                    SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x3x1(seasonExpanded)
                }
            ) {
                // Each option pair is destructured into data and labelChinese, and both go to the
                // item's text closure.
                seasonOptions.forEach { (data, labelChinese) ->
                    DropdownMenuItem(
                        text = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x4x1x1(
                            languageManager,
                            data,
                            labelChinese
                        ),
                        onClick = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x4x1x2(
                            viewModel,
                            data,
                            seasonExpanded
                        )
                    )
                }
            }
        }
    }
}
