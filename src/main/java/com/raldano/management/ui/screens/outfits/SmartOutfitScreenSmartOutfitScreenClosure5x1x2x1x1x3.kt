/*
 * Builds the wardrobe picker content for an ExposedDropdownMenuBox: a read-only outlined field
 * showing the selected wardrobe name, and a dropdown menu below it. The shared expanded state
 * decides whether the menu is shown. It is passed to the trailing icon, the dismiss handler and
 * every item click handler, while the view model goes only to the item click handlers.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** 衣柜选择器（ExposedDropdownMenuBox） */
@OptIn(ExperimentalMaterial3Api::class)
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3(
    private val expanded: MutableState<Boolean>,
    private val uiState: State<SmartOutfitUiState>,
    private val viewModel: SmartOutfitViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // The field is also the menu anchor through menuAnchor, which only exists inside the box
        // scope, hence with(scope).
        OutlinedTextField(
            value = uiState.value.selectedWardrobeName,
            onValueChange = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x1,
            modifier = with(scope) { Modifier.fillMaxWidth().menuAnchor() },
            readOnly = true,
            label = { Text("选择衣柜") },
            trailingIcon = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x2(expanded)
        )
        scope.ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember(expanded) {
                // remember keyed on expanded keeps one dismiss handler across recompositions.
                SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x3x1(expanded)
            },
            content = {
                // 下拉菜单内容："全部衣柜"项和各衣柜项
                DropdownMenuItem(
                    text = { Text("全部衣柜") },
                    onClick = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x1(viewModel, expanded)
                )
                for (wardrobe in uiState.value.wardrobes) {
                    // One item per wardrobe in list order, after the fixed all-wardrobes item; an
                    // empty list leaves only that item.
                    DropdownMenuItem(
                        text = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x2x1(wardrobe),
                        onClick = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x2x2(viewModel, wardrobe, expanded)
                    )
                }
            }
        )
    }
}
