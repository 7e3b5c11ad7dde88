/*
 * Draws the anchor field and menu of an exposed dropdown for picking a position type. It must run
 * inside an ExposedDropdownMenuBox, whose scope supplies menuAnchor and ExposedDropdownMenu.
 * addToPositionTypeFilter holds the chosen type key and typeFilterExpanded holds whether the menu
 * is open. Both states are handed to the trailing icon, dismiss and item-click handlers.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
internal class WardrobeScreenWardrobeScreenClosure40x5x1x3(
    private val positionOptions: List<Pair<String, String>>,
    private val typeFilterExpanded: MutableState<Boolean>,
    private val addToPositionTypeFilter: MutableState<String>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // positionOptions must not be empty: with filter "coat" and options [("shirt","Shirt")]
        // the label falls back to "Shirt", but an empty list makes first() throw
        // NoSuchElementException.
        with(scope) {
            // Label of the selected position type, or of the first option if none matches
            val selectedLabel =
                positionOptions.firstOrNull { it.first == addToPositionTypeFilter.value }?.second
                    ?: positionOptions.first().second
            // readOnly stops typing from changing the value, so the shown label changes only when
            // addToPositionTypeFilter changes.
            OutlinedTextField(
                value = selectedLabel,
                onValueChange = WardrobeScreenWardrobeScreenClosure40x5x1x3x2,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                trailingIcon = WardrobeScreenWardrobeScreenClosure40x5x1x3x3(typeFilterExpanded)
            )
            ExposedDropdownMenu(
                expanded = typeFilterExpanded.value,
                onDismissRequest = remember(typeFilterExpanded) {
                    // remember keyed on the state object keeps one dismiss handler across
                    // recompositions until that object changes.
                    WardrobeScreenWardrobeScreenClosure40x5x1x3x4x1(typeFilterExpanded)
                }
            ) {
                // Items appear in positionOptions order; each pair's first part is the type key
                // handed to the click handler, the second is the shown label.
                for ((type, label) in positionOptions) {
                    DropdownMenuItem(
                        text = WardrobeScreenWardrobeScreenClosure40x5x1x3x5x1x1(label),
                        onClick = remember(addToPositionTypeFilter, type, typeFilterExpanded) {
                            WardrobeScreenWardrobeScreenClosure40x5x1x3x5x1x2x1(
                                type,
                                addToPositionTypeFilter,
                                typeFilterExpanded
                            )
                        }
                    )
                }
            }
        }
    }
}
