/*
 * Renders the wardrobe filter inside an exposed dropdown box: a read-only text field showing the
 * current choice, and a menu with an all-wardrobes entry followed by one entry per wardrobe in the
 * UI state. The selection lives in pickerWardrobeId, where null means no wardrobe filter. The open
 * or closed state lives in wardrobeFilterExpanded. Both are MutableState objects shared with the
 * enclosing screen. Picking a specific wardrobe writes its id, closes the menu and then calls
 * reloadPicker with every current picker filter state.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.raldano.management.ui.theme.BearBrown

/**
 * 衣柜筛选下拉框：显示当前选中的衣柜，选择后重新加载候选单品。
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3(
    private val wardrobeFilterExpanded: MutableState<Boolean>,
    private val pickerWardrobeId: MutableState<Int?>,
    private val uiState: State<CreateOutfitUiState>,
    private val viewModel: CreateOutfitViewModel,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val pickerColorFilter: MutableState<String>,
    private val pickerStyleFilter: MutableState<String>,
    private val pickerAestheticVisual: MutableState<String>,
    private val pickerAestheticWarmCool: MutableState<String>,
    private val pickerAestheticStructure: MutableState<String>,
    private val pickerAestheticTrend: MutableState<String>,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    /**
     * Must run as ExposedDropdownMenuBox content, because menuAnchor and ExposedDropdownMenu are
     * taken from the supplied scope.
     */
    @Composable
    override fun invoke(menuBoxScope: ExposedDropdownMenuBoxScope) {
        // A null id shows the all-wardrobes text. Otherwise it shows the matching wardrobe's name,
        // or a numbered label when the id is not in the loaded list, e.g. an absent id 7 gives "衣柜
        // #7".
        val wardrobeLabel: String = if (this.pickerWardrobeId.value != null) {
            this.uiState.value.wardrobes
                .firstOrNull { it.id == this.pickerWardrobeId.value }
                ?.name ?: ("衣柜 #" + this.pickerWardrobeId.value)
        } else {
            "全部衣柜"
        }
        // The field is read-only, so typing never edits it. menuAnchor, applied through the box
        // scope, anchors the dropdown to this field.
        OutlinedTextField(
            value = wardrobeLabel,
            onValueChange = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x2,
            modifier = with(menuBoxScope) { Modifier.fillMaxWidth().menuAnchor() },
            readOnly = true,
            label = { Text("衣柜") },
            trailingIcon = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x3(this.wardrobeFilterExpanded),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = BearBrown,
                unfocusedTextColor = BearBrown
            )
        )
        // Copied into a local so that remember can use the state object itself as its key.
        val wardrobeFilterExpanded: MutableState<Boolean> = this.wardrobeFilterExpanded
        // The dismiss callback is built once and rebuilt only if a different MutableState instance
        // is passed in, not when its value changes.
        val onDismiss: () -> Unit = remember(wardrobeFilterExpanded) {
            CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x4x1(wardrobeFilterExpanded)
        }
        // Visibility follows wardrobeFilterExpanded.value, so each write to that state recomposes
        // the box and shows or hides the menu.
        menuBoxScope.ExposedDropdownMenu(
            expanded = this.wardrobeFilterExpanded.value,
            onDismissRequest = onDismiss,
        ) {
            // The all-wardrobes entry gets the same shared states and view model as the
            // per-wardrobe entries, but through a separate callback object.
            DropdownMenuItem(
                text = { Text("全部衣柜") },
                onClick = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x5x1(
                    this@CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3.pickerWardrobeId,
                    this@CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3.wardrobeFilterExpanded,
                    viewModel,
                    replaceSlotTypeFilter,
                    pickerColorFilter,
                    pickerStyleFilter,
                    pickerAestheticVisual,
                    pickerAestheticWarmCool,
                    pickerAestheticStructure,
                    pickerAestheticTrend
                )
            )
            // Reads the wardrobe list at composition time. An empty list leaves only the
            // all-wardrobes entry.
            for (wardrobe in uiState.value.wardrobes) {
                // The id is written before reloadPicker runs, and reloadPicker receives the
                // MutableState itself, so any read of it there sees the newly chosen wardrobe.
                DropdownMenuItem(
                    text = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x5x2x1(wardrobe),
                    onClick = {
                        this@CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3.pickerWardrobeId.value = wardrobe.id
                        this@CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3.wardrobeFilterExpanded.value = false
                        reloadPicker(
                            viewModel,
                            replaceSlotTypeFilter,
                            this@CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3.pickerWardrobeId,
                            pickerColorFilter,
                            pickerStyleFilter,
                            pickerAestheticVisual,
                            pickerAestheticWarmCool,
                            pickerAestheticStructure,
                            pickerAestheticTrend
                        )
                    }
                )
            }
        }
    }
}
