/*
 * Draws a read-only style filter field with a dropdown menu, as a composable lambda object that
 * holds the picker's shared state. The field shows the current filter. The menu lists a clear item
 * followed by one item per entry of pickerStyleOptions. Picking any item first writes
 * pickerStyleFilter, then closes the menu, then calls reloadPicker with every picker filter state.
 * This code only ever sets pickerStyleExpanded to false, so opening the menu is left to the
 * enclosing box.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * The fields are MutableState references shared with the enclosing screen, so writes made in the
 * click handlers reach every composable that reads the same states.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x4(private val pickerFilterValueColors: TextFieldColors, private val pickerStyleExpanded: MutableState<Boolean>, private val pickerStyleFilter: MutableState<String>, private val pickerStyleOptions: List<String>, private val viewModel: CreateOutfitViewModel, private val replaceSlotTypeFilter: MutableState<String>, private val pickerWardrobeId: MutableState<Int?>, private val pickerColorFilter: MutableState<String>, private val pickerAestheticVisual: MutableState<String>, private val pickerAestheticWarmCool: MutableState<String>, private val pickerAestheticStructure: MutableState<String>, private val pickerAestheticTrend: MutableState<String>) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // A blank filter is shown as the "all" option.
        val displayValue: String
        if (pickerStyleFilter.value.isBlank()) {
            displayValue = "\u5168\u90e8"
        } else {
            displayValue = pickerStyleFilter.value
        }
        // Typing is disabled, so the value changes only through menu clicks. The menuAnchor
        // modifier needs the box scope, which is why the modifier is built inside with(scope).
        OutlinedTextField(value = displayValue, onValueChange = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x4x1, modifier = with(scope) { Modifier.fillMaxWidth().menuAnchor() }, readOnly = true, label = { Text("\u98ce\u683c") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = pickerStyleExpanded.value) }, colors = pickerFilterValueColors)
        // Dismissing the menu only closes it, leaving the filter unchanged and skipping
        // reloadPicker.
        scope.ExposedDropdownMenu(expanded = pickerStyleExpanded.value, onDismissRequest = { pickerStyleExpanded.value = false }) {
            // The clear item stores an empty string, which the blank check above then shows with
            // this same label. Because the filter is written before the call, reloadPicker already
            // sees the cleared value.
            DropdownMenuItem(text = { Text("\u5168\u90e8") }, onClick = {
                pickerStyleFilter.value = ""
                pickerStyleExpanded.value = false
                reloadPicker(viewModel, replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerStyleFilter,
                    pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend)
            })
            // Long option text is clipped to two lines with an ellipsis. Duplicate entries would
            // give separate items that set the same value.
            pickerStyleOptions.forEach { opt ->
                DropdownMenuItem(text = { Text(text = opt, maxLines = 2, overflow = TextOverflow.Ellipsis) }, onClick = {
                    pickerStyleFilter.value = opt
                    pickerStyleExpanded.value = false
                    reloadPicker(viewModel, replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerStyleFilter,
                        pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend)
                })
            }
        }
    }
}
