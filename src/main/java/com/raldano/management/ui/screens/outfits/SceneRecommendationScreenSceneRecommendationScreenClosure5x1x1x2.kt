/*
 * Renders the occasion selector inside an exposed dropdown box: a read-only field that anchors the
 * menu, then a menu with one item per occasion pair. Each pair is destructured as (zh, en). The
 * item label follows languageManager.isChinese(), but a click always passes the zh element to the
 * view model. The shared occasionExpanded state sets whether the menu is open, and it is set to
 * false on dismissal and after every pick.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

// Occasion dropdown: read-only field with the selected occasion and a menu of localized occasion options.
@OptIn(ExperimentalMaterial3Api::class)
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x2(
    private val dropdownColors: TextFieldColors,
    private val occasionExpanded: MutableState<Boolean>,
    private val uiState: State<SceneRecommendationUiState>,
    private val languageManager: LanguageManager,
    private val occasionOptions: List<Pair<String, String>>,
    private val viewModel: SceneRecommendationViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(box: ExposedDropdownMenuBoxScope) {
        // Displays the stored occasion string as it is, which after a pick is the zh element
        // passed to updateOccasion below, not a re-localized label. An empty string shows a
        // localized prompt instead.
        OutlinedTextField(
            value = uiState.value.occasion.ifEmpty {
                if (languageManager.isChinese()) "请选择" else "Please select"
            },
            onValueChange = {},
            readOnly = true,
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
            modifier = with(box) { Modifier.fillMaxWidth().menuAnchor() },
            colors = dropdownColors,
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
        )
        // Dismissal only closes the menu and leaves the current occasion unchanged.
        box.ExposedDropdownMenu(
            expanded = occasionExpanded.value,
            onDismissRequest = { occasionExpanded.value = false }
        ) {
            // Items appear in list order. An empty list gives an empty menu, and duplicate pairs
            // show as repeated items. On click, the occasion is updated before the menu is closed.
            occasionOptions.forEach { (zh, en) ->
                DropdownMenuItem(
                    text = {
                        Text(if (languageManager.isChinese()) zh else en)
                    },
                    onClick = {
                        viewModel.updateOccasion(zh)
                        occasionExpanded.value = false
                    }
                )
            }
        }
    }
}
