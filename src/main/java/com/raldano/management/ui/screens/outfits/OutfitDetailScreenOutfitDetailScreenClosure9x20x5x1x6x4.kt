/*
 * Renders the style filter inside an exposed dropdown box: a read-only outlined field shows the
 * chosen style, or "全部" when none is set, and a dropdown menu opens while styleFilterExpanded is
 * true. Typing is ignored, so the value changes only through the menu. The trailing icon, the
 * dismiss callback and the menu content are separate callable objects that receive the same
 * expanded and selected-style state objects.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** 风格筛选：只读文本框 + 下拉选项 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4(
    private val styleFilterExpanded: MutableState<Boolean>,
    private val replaceStyleFilter: MutableState<String>,
    private val pickerStyleOptions: List<String>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // A blank filter, including one made only of spaces, is shown as the all-styles label
        // instead of an empty field.
        val displayValue = if (replaceStyleFilter.value.isBlank()) "全部" else replaceStyleFilter.value
        OutlinedTextField(
            value = displayValue,
            onValueChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x1,
            readOnly = true,
            label = { Text("风格") },
            trailingIcon = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x2(styleFilterExpanded),
            modifier = with(scope) { Modifier.fillMaxWidth().menuAnchor() },
        )
        // Keyed on the state object, so the same dismiss callback is kept across recompositions
        // and is rebuilt only when a different state is passed.
        val onDismiss = remember(styleFilterExpanded) {
            OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x3x1(styleFilterExpanded)
        }

        scope.ExposedDropdownMenu(
            expanded = styleFilterExpanded.value,
            onDismissRequest = onDismiss,
            content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x4(
                replaceStyleFilter,
                styleFilterExpanded,
                pickerStyleOptions
            )
        )
    }
}
