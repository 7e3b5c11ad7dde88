/*
 * Renders a wardrobe picker inside an exposed dropdown menu box: a read-only outlined text field
 * shows the selected wardrobe's name, and the menu lists a fixed "全部衣柜" entry followed by one
 * entry per wardrobe. Wardrobes and the selected id are read from the UI state on each
 * composition. The same expanded MutableState is handed to the trailing icon, the dismiss handler
 * and every item click handler, so they all read and write one flag. The click handlers also
 * receive the view model, which is how a pick leaves this code.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.BearBrown

/** 衣柜下拉框 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x10(
    private val expandedDelegate: MutableState<Boolean>,
    private val uiStateDelegate: State<CreateOutfitUiState>,
    private val viewModel: CreateOutfitViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {

    /**
     * Runs with the menu box scope as receiver, which menuAnchor and ExposedDropdownMenu require.
     */
    @Composable
    override fun invoke(menuBoxScope: ExposedDropdownMenuBoxScope) = with(menuBoxScope) {
        val wardrobes = uiStateDelegate.value.wardrobes
        val selectedWardrobeId = uiStateDelegate.value.selectedWardrobeId
        // If the selected id matches no wardrobe, this is null and the field falls back to "全部衣柜";
        // with duplicate ids the first match wins.
        val selectedWardrobe = wardrobes.firstOrNull { it.id == selectedWardrobeId }
        // Reading through the delegate during composition makes this content recompose whenever
        // the shared flag changes.
        val expanded by expandedDelegate

        // readOnly keeps typing out of the field, and menuAnchor ties the menu's position to it.
        OutlinedTextField(
            value = selectedWardrobe?.name ?: "全部衣柜",
            onValueChange = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x2,
            modifier = Modifier.fillMaxWidth().menuAnchor(),
            readOnly = true,
            trailingIcon = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x3(expandedDelegate),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = BearBrown,
                unfocusedTextColor = BearBrown
            )
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = remember(expandedDelegate) {
                // Keyed on the state object, so the same dismiss handler instance survives
                // recompositions until a different MutableState is passed in.
                CreateOutfitScreenCreateOutfitScreenClosure8x1x10x4x1(expandedDelegate)
            }
        ) {
            // This fixed entry is shown even when the wardrobe list is empty.
            DropdownMenuItem(
                text = { Text("全部衣柜") },
                onClick = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x1(viewModel, expandedDelegate)
            )
            // Items follow list order, and each click handler captures its own wardrobe.
            wardrobes.forEach { wardrobe ->
                DropdownMenuItem(
                    text = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x1(wardrobe),
                    onClick = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x2(viewModel, wardrobe, expandedDelegate)
                )
            }
        }
    }
}
