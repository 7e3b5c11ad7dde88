/*
 * Renders the body of an exposed dropdown box that picks a wardrobe filter, using two mutable
 * states shared with the caller and the screen's UI state. On each recomposition it builds the
 * label from the filter id, then draws an anchored read-only text field and a menu whose
 * visibility follows the expanded flag. The menu shows a fixed "全部衣柜" entry first, then one entry
 * per wardrobe in list order. Every click and dismiss handler gets the same MutableState objects,
 * so its writes reach the caller's state directly.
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

/** 衣柜筛选下拉框：显示当前所选衣柜，菜单中列出全部衣柜供选择。 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5(
    private val wardrobeReplaceExpanded: MutableState<Boolean>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val uiState: State<OutfitDetailUiState>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // A null id means no filter and shows "全部衣柜"; for example, id 3 matching a wardrobe shows
        // that wardrobe's name.
        val selectedWardrobe = if (replaceWardrobeFilterId.value != null) {
            // 找不到对应衣柜时显示其编号
            uiState.value.wardrobes.firstOrNull { it.id == replaceWardrobeFilterId.value }?.name
                ?: "衣柜 #${replaceWardrobeFilterId.value}"
        } else {
            "全部衣柜"
        }
        // menuAnchor and ExposedDropdownMenu are members of the box scope, so they only resolve
        // inside this with block.
        with(scope) {
            // The field is read-only, so its text changes only when a menu choice updates the
            // filter id.
            OutlinedTextField(
                value = selectedWardrobe,
                onValueChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x2,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = { Text("衣柜") },
                trailingIcon = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x3(wardrobeReplaceExpanded)
            )
            ExposedDropdownMenu(
                expanded = wardrobeReplaceExpanded.value,
                onDismissRequest = remember(wardrobeReplaceExpanded) {
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x4x1(wardrobeReplaceExpanded)
                }
            ) {
                DropdownMenuItem(
                    text = { Text("全部衣柜") },
                    onClick = remember(replaceWardrobeFilterId, wardrobeReplaceExpanded) {
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x1x1(
                            replaceWardrobeFilterId,
                            wardrobeReplaceExpanded
                        )
                    }
                )
                // Reading uiState.value here causes a recomposition when the wardrobe list
                // changes; these handlers, unlike the remembered ones above, are rebuilt on every
                // pass.
                for (wardrobe in uiState.value.wardrobes) {
                    DropdownMenuItem(
                        text = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x2x1(wardrobe),
                        onClick = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x2x2(
                            wardrobe,
                            replaceWardrobeFilterId,
                            wardrobeReplaceExpanded
                        )
                    )
                }
            }
        }
    }
}
