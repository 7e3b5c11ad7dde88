/*
 * Builds the menu entries: a dash entry that reports an empty string to clear the choice, then one
 * entry per option in list order. Each click first reports its value through onSelected, then
 * closes the menu by clearing the shared expanded flag.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow

/**
 * Dropdown menu content for the major-type dropdown: an empty-selection option
 * followed by one item per [options]. Selecting an item updates the field and
 * closes the menu.
 */
internal class ClothingEditScreenClothingMajorTypeDropdownClosure2x4(
    private val onSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val options: List<String>,
) {
    @Composable
    operator fun invoke(menuScope: ColumnScope) {
        // Click handlers are remembered with their captured values as keys, so recomposition
        // reuses the same lambda until onSelected, the option or expanded changes.
        DropdownMenuItem(
            text = { Text("—") },
            onClick = remember(onSelected, expanded) {
                {
                    onSelected("")
                    expanded.value = false
                }
            },
        )
        // Long option labels wrap to at most three lines and then end with an ellipsis.
        options.forEach { opt ->
            DropdownMenuItem(
                text = {
                    Text(
                        opt,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                onClick = remember(onSelected, opt, expanded) {
                    {
                        onSelected(opt)
                        expanded.value = false
                    }
                },
            )
        }
    }
}
