/*
 * Renders one read-only dropdown for each aesthetic filter row, stacked vertically with 8dp gaps.
 * Each row's text field shows the current value, or "All" when the value is blank, with its label
 * in Chinese or English according to LanguageManager. The menu contents come from a separate
 * closure class. That class receives the pick callback, the row's index, its expansion state, the
 * reload callback and the row.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager

@Composable
internal fun ClothingPickerAestheticFilterBlock(
    languageManager: LanguageManager,
    pickerFilterValueColors: TextFieldColors,
    reloadPicker: () -> Unit,
    rows: List<ClothingPickerAestheticRow>,
    onPick: (Int, String) -> Unit
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        rows.forEachIndexed { index, row ->
            val expandedState = remember(row.labelZh, row.value) { mutableStateOf(false) }
            // Delegating to expandedState gives one state object that the box, the dismiss handler
            // and the menu closure all share. The remember keys on labelZh and value reset it to
            // closed whenever the row's label or value changes.
            var expanded by expandedState
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                OutlinedTextField(
                    // A blank filter value means no filter, shown as "All"
                    value = row.value.ifBlank { if (languageManager.isChinese()) "全部" else "All" },
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(if (languageManager.isChinese()) row.labelZh else row.labelEn) },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                    colors = pickerFilterValueColors
                )
                // The closure is built and then invoked at once with the menu's scope as receiver
                // (this), so whatever it emits lands inside this menu.
                ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    ClothingPickerAestheticFilterBlockClothingPickerAestheticFilterBlockClosure1x1x2x5(
                        onPick,
                        index,
                        expandedState,
                        reloadPicker,
                        row,
                        languageManager
                    )(this)
                }
            }
        }
    }
}
