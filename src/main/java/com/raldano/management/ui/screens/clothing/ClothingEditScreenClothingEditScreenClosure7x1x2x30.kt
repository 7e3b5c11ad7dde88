/*
 * Draws the wardrobe picker inside an exposed dropdown box: a read-only outlined field showing the
 * chosen wardrobe's name, and a menu offering a no-wardrobe entry followed by each loaded
 * wardrobe. The field's trailing icon, the dismiss callback and every menu entry share the
 * expanded flag that opens and closes the menu. Picking an entry sends the wardrobe id, or null,
 * to the view model and collapses the menu. The shown name is recomputed from the ui state on each
 * recomposition.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Wardrobe

@OptIn(ExperimentalMaterial3Api::class)
internal class ClothingEditScreenClothingEditScreenClosure7x1x2x30(
    private val expanded: MutableState<Boolean>,
    private val wardrobes: MutableState<List<Wardrobe>>,
    private val uiState: State<ClothingEditUiState>,
    private val viewModel: ClothingEditViewModel,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: ExposedDropdownMenuBoxScope) {
        // Linear search matching the ui state's wardrobeId against the loaded wardrobes; an id
        // with no match yields null.
        val selectedWardrobe = wardrobes.value.find { it.id == uiState.value.wardrobeId }
        // With no match, the field shows the same label as the menu's clear entry, so an unknown
        // or cleared id reads as no wardrobe.
        val selectedText = selectedWardrobe?.name ?: "不添加到衣柜"
        // readOnly blocks typing, and menuAnchor places the menu against this field within the
        // box.
        OutlinedTextField(
            value = selectedText,
            onValueChange = ClothingEditScreenClothingEditScreenClosure7x1x2x30x2,
            modifier = with(boxScope) { Modifier.menuAnchor() },
            readOnly = true,
            label = { Text("衣柜") },
            trailingIcon = ClothingEditScreenClothingEditScreenClosure7x1x2x30x3(expanded),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            ),
        )
        // Keyed on the expanded state object so recompositions reuse one dismiss callback instead
        // of allocating a new one each time.
        val onDismissRequest = remember(expanded) {
            ClothingEditScreenClothingEditScreenClosure7x1x2x30x4x1(expanded)
        }
        boxScope.ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = onDismissRequest,
        ) {
            // Clear entry: passes null as the wardrobe id, then closes the menu.
            DropdownMenuItem(
                text = { Text("不添加到衣柜") },
                onClick = {
                    viewModel.updateWardrobeId(null)
                    expanded.value = false
                },
            )
            // One entry per loaded wardrobe, in list order; an empty list leaves only the clear
            // entry, and duplicate names appear as separate entries told apart only by id.
            for (wardrobe in wardrobes.value) {
                DropdownMenuItem(
                    text = { Text(wardrobe.name) },
                    onClick = {
                        viewModel.updateWardrobeId(wardrobe.id)
                        expanded.value = false
                    },
                )
            }
        }
    }
}
