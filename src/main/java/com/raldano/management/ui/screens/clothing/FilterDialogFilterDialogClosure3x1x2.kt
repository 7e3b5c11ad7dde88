/*
 * Renders one lazy-list item of the filter dialog: a localized title, a 4dp gap, then an exposed
 * dropdown whose read-only field shows positionDisplayText and whose menu lists positionOptions.
 * The open flag is a Boolean state remembered inside this item. The field's trailing icon, the
 * menu's dismiss callback and each option's click handler all receive that same flag. Each
 * option's click handler also gets the option's type and label plus clothingType and
 * positionDisplayText, so the caller sees any choice through those shared MutableState objects.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Implements a composable function of LazyItemScope, so an instance can be passed wherever item
 * content is expected.
 */
internal class FilterDialogFilterDialogClosure3x1x2(
    private val languageManager: LanguageManager,
    private val positionDisplayText: MutableState<String>,
    private val positionOptions: List<Pair<String, String>>,
    private val clothingType: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        Text(
            text = LocalizationHelper.localizedLabel("部位筛选", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Starts closed and survives recomposition, but resets to false if this item leaves
        // composition.
        val expanded = remember { mutableStateOf(false) }
        // The remember key on expanded keeps the same change handler across recompositions while
        // the state object stays the same.
        ExposedDropdownMenuBox(
            expanded = readExpanded(expanded),
            onExpandedChange = remember(expanded) { FilterDialogFilterDialogClosure3x1x2x1x1(expanded) },
        ) {
            // Read-only field that anchors the position dropdown
            OutlinedTextField(
                value = readPositionDisplayText(positionDisplayText),
                onValueChange = FilterDialogFilterDialogClosure3x1x2x2x1,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                trailingIcon = FilterDialogFilterDialogClosure3x1x2x2x2(expanded)
            )
            // Reads the same flag as the box, so the field and the menu never disagree about being
            // open.
            ExposedDropdownMenu(
                expanded = readExpanded(expanded),
                onDismissRequest = remember(expanded) { FilterDialogFilterDialogClosure3x1x2x2x3x1(expanded) }
            ) {
                // Each pair is destructured as (type, label) in list order. An empty list gives an
                // empty menu, and duplicate pairs give duplicate rows.
                for ((type, label) in positionOptions) {
                    // The onClick handler is rebuilt only when one of its five keys changes.
                    DropdownMenuItem(
                        text = FilterDialogFilterDialogClosure3x1x2x2x4x1x1(label),
                        onClick = remember(clothingType, type, positionDisplayText, label, expanded) {
                            FilterDialogFilterDialogClosure3x1x2x2x4x1x2x1(
                                type,
                                label,
                                clothingType,
                                positionDisplayText,
                                expanded
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These accessors are the only path this item uses to read and write the open flag.
         */
        internal fun readExpanded(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        internal fun writeExpanded(state: MutableState<Boolean>, v: Boolean) {
            state.value = v
        }
    }
}
