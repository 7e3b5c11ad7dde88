/*
 * Builds one lazy-list card holding the outfit generation form. The form has an occasion field
 * with a preset dropdown, season, style and description fields, an all-users checkbox and a
 * generate button. Each input reads its value from uiState and hands edits to viewModel, either
 * through updateOccasion or through the SmartOutfitScreenSmartOutfitScreenClosure handler objects,
 * so the card holds no form data itself. The only local state is the dropdown's expanded flag,
 * which the box, the dismiss handler and each preset item all read or write.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class SmartOutfitCardItem(
    private val uiState: State<SmartOutfitUiState>,
    private val viewModel: SmartOutfitViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "生成智能搭配",
                    style = MaterialTheme.typography.titleLarge
                )

                OutlinedTextField(
                    value = uiState.value.occasion,
                    onValueChange = viewModel::updateOccasion,
                    label = { Text("场合") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )

                // Plain remember keeps this flag across recompositions only, so the menu starts
                // closed again when the card leaves composition and comes back, such as after
                // scrolling out of the list.
                val expanded = remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = isDropdownExpanded(expanded),
                    onExpandedChange = remember(expanded) {
                        { value: Boolean -> setDropdownExpanded(expanded, value) }
                    }
                ) {
                    // Declared as a box-scope extension so the anchor can use menuAnchor and the
                    // popup can use ExposedDropdownMenu.
                    occasionDropdownContent(
                        expanded = expanded,
                        uiState = uiState,
                        viewModel = viewModel
                    )
                }

                // Season and style accept free text; the placeholders only show example values and
                // do not limit input.
                OutlinedTextField(
                    value = uiState.value.season,
                    onValueChange = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x4(viewModel),
                    label = { Text("季节") },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("如：春、夏") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = uiState.value.style,
                    onValueChange = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x5(viewModel),
                    label = { Text("风格") },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("如：休闲、通勤") },
                    singleLine = true
                )
                // Without singleLine, the description field grows from three to five visible lines
                // before it scrolls.
                OutlinedTextField(
                    value = uiState.value.description,
                    onValueChange = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x6(viewModel),
                    label = { Text("描述（可选）") },
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 5,
                    minLines = 3
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The checked state always mirrors useAllUsers, so the box only moves once the
                    // handler's change reaches uiState.
                    Checkbox(
                        checked = uiState.value.useAllUsers,
                        onCheckedChange = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x7x1(viewModel)
                    )
                    Text("使用所有用户的衣物（社区搭配）")
                }

                // Enabled only when occasion is non-empty and no generation is running. An empty
                // occasion gives false, and a filled occasion while isGenerating is true also
                // gives false. A whitespace-only occasion counts as non-empty.
                Button(
                    onClick = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x8(viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiState.value.isGenerating.not() && uiState.value.occasion.isNotEmpty(),
                    content = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x9(uiState)
                )
            }
        }
    }
}

/**
 * The read happens during composition, so writing expanded recomposes the box.
 */
private fun isDropdownExpanded(expanded: MutableState<Boolean>): Boolean {
    // 读取展开状态，供 ExposedDropdownMenuBox 判断是否显示弹出菜单
    return expanded.value
}

/**
 * Only the box's onExpandedChange calls this; the dismiss handler and the preset items write
 * expanded directly.
 */
private fun setDropdownExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    // 更新展开状态
    expanded.value = value
}

/** 预设场合下拉：选中后写入场合。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.occasionDropdownContent(
    expanded: MutableState<Boolean>,
    uiState: State<SmartOutfitUiState>,
    viewModel: SmartOutfitViewModel
) {
    // menuAnchor ties the popup's position to this button.
    TextButton(onClick = {}, modifier = Modifier.menuAnchor()) { Text("选择预设场合") }
    // Dismissing by tapping outside or pressing back closes the menu and leaves the occasion
    // unchanged.
    ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // Seven fixed presets. Choosing one goes through the same updateOccasion call as typing in
        // the field, then closes the menu.
        listOf("工作", "约会", "日常", "运动", "旅行", "居家", "聚会").forEach { occasion ->
            DropdownMenuItem(text = { Text(occasion) }, onClick = {
                viewModel.updateOccasion(occasion)
                expanded.value = false
            })
        }
    }
}
