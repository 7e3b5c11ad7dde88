/*
 * Draws the style picker's content: a read-only text field showing the chosen style or a prompt,
 * and a menu listing each style option in the active language. The menu opens and closes through
 * the shared styleExpanded state. Picking an item passes the option's first (zh) string to the
 * view model and closes the menu.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

@OptIn(ExperimentalMaterial3Api::class)
class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x4(
    private val dropdownColors: TextFieldColors,
    private val styleExpanded: MutableState<Boolean>,
    private val uiState: State<SceneRecommendationUiState>,
    private val languageManager: LanguageManager,
    private val styleOptions: List<Pair<String, String>>,
    private val viewModel: SceneRecommendationViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Entering the scope makes menuAnchor and ExposedDropdownMenu available, since both are
        // scope members and only resolve inside it.
        with(scope) {
            val manager = languageManager
            // Reading uiState.value makes the field recompose when the style changes. A var lets
            // the empty case be swapped locally without writing back to the state.
            var s = uiState.value.style
            // Show a prompt while no style has been chosen
            if (s.length == 0) {
                // For example, with an empty style and isChinese() false, the field shows "Please
                // select" while uiState still holds an empty style.
                s = if (manager.isChinese()) "请选择" else "Please select"
            }
            // onValueChange does nothing and readOnly is true, so the text changes only through
            // menu picks. menuAnchor ties the menu's position and width to this field.
            OutlinedTextField(
                value = s,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                colors = dropdownColors
            )
            // Visibility follows styleExpanded. A dismiss, such as a tap outside, sets it false so
            // the menu closes without changing the style.
            ExposedDropdownMenu(
                expanded = styleExpanded.value,
                onDismissRequest = { styleExpanded.value = false }
            ) {
                for ((zh, en) in styleOptions) {
                    // Each pair is (zh, en): the label follows the current language, but the value
                    // sent to updateStyle is always zh, so the stored style is the same whichever
                    // language was shown.
                    DropdownMenuItem(
                        text = { Text(if (languageManager.isChinese()) zh else en) },
                        onClick = {
                            viewModel.updateStyle(zh)
                            styleExpanded.value = false
                        }
                    )
                }
            }
        }
    }
}
