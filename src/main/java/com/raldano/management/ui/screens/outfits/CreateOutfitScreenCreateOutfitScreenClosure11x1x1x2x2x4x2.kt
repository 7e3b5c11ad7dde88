/*
 * Renders a color filter as an exposed dropdown: a read-only outlined text field anchored to the
 * menu box, and a menu with an "all" entry followed by one entry per color option. Shared
 * MutableState objects hold whether the menu is open and which color is chosen. Picking an entry
 * writes the filter, closes the menu, then calls reloadPicker with every filter state. An empty
 * filter string means no color filter and is shown as fixed placeholder text.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.raldano.management.R

/**
 * Material3 marks menuAnchor and ExposedDropdownMenu as experimental, so this opt-in is needed for
 * the class to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2(
    private val pickerFilterValueColors: TextFieldColors,
    private val pickerColorExpanded: MutableState<Boolean>,
    private val pickerColorFilter: MutableState<String>,
    private val pickerColorOptions: List<String>,
    private val viewModel: CreateOutfitViewModel,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val pickerWardrobeId: MutableState<Int?>,
    private val pickerStyleFilter: MutableState<String>,
    private val pickerAestheticVisual: MutableState<String>,
    private val pickerAestheticWarmCool: MutableState<String>,
    private val pickerAestheticStructure: MutableState<String>,
    private val pickerAestheticTrend: MutableState<String>,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    /**
     * Running the body inside with(scope) lets menuAnchor and ExposedDropdownMenu resolve as
     * members of the dropdown box scope.
     */
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) = with(scope) {
        // The field is read-only, so its value changes only through the menu entries below.
        OutlinedTextField(
            value = pickerColorFilter.value.ifBlank { "全部" },
            onValueChange = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x1,
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
            readOnly = true,
            label = { Text(stringResource(R.string.filter_color)) },
            trailingIcon = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x2(pickerColorExpanded),
            colors = pickerFilterValueColors,
        )

        // Reading pickerColorExpanded.value here makes the menu recompose when the expansion state
        // changes.
        ExposedDropdownMenu(
            expanded = pickerColorExpanded.value,
            onDismissRequest = remember(pickerColorExpanded) {
                // Keying remember on the state object keeps one dismiss handler across
                // recompositions unless a different state is passed in.
                CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x3x1(pickerColorExpanded)
            },
        ){
            // The filter is written before reloadPicker runs, so the reload reads the cleared
            // value.
            DropdownMenuItem(text = {
                Text(
                    stringResource(R.string.filter_all)
                )
            }, onClick = {
                pickerColorFilter.value = ""
                pickerColorExpanded.value = false
                reloadPicker(
                    viewModel,
                    replaceSlotTypeFilter,
                    pickerWardrobeId,
                    pickerColorFilter,
                    pickerStyleFilter,
                    pickerAestheticVisual,
                    pickerAestheticWarmCool,
                    pickerAestheticStructure,
                    pickerAestheticTrend,
                )
            })
            // With an empty option list only the "all" entry appears; duplicate options each get
            // their own entry, and long labels are cut to two lines with an ellipsis.
            pickerColorOptions.forEach { option ->
               DropdownMenuItem(
                   text = {
                       Text(option , maxLines = 2, overflow = TextOverflow.Ellipsis)
                   },
                   onClick = {
                       pickerColorFilter.value = option
                       pickerColorExpanded.value = false
                       reloadPicker(
                           viewModel,
                           replaceSlotTypeFilter,
                           pickerWardrobeId,
                           pickerColorFilter,
                           pickerStyleFilter,
                           pickerAestheticVisual,
                           pickerAestheticWarmCool,
                           pickerAestheticStructure,
                           pickerAestheticTrend,
                       )
                   }
               )
            }
        }
    }
}
