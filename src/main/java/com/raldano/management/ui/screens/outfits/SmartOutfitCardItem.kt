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
import androidx.compose.material3.ExposedDropdownMenuBox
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

/**
 * Content of a single LazyColumn item: a form whose field values are read from uiState and whose
 * edits are sent to viewModel, never stored here.
 */
internal class SmartOutfitCardItem(
    private val uiState: State<SmartOutfitUiState>,
    private val viewModel: SmartOutfitViewModel
) : @Composable LazyItemScope.() -> Unit {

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

                // Occasion can be typed freely or picked from the dropdown below; both write
                // through the view model into the same occasion value.
                OutlinedTextField(
                    value = uiStateOf(uiState).occasion,
                    onValueChange = occasionChanged(viewModel),
                    label = occasionLabel,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )

                // Dropdown open state is local to this composition and starts closed; it is not
                // part of uiState, so it resets if the item leaves composition.
                val expanded = remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = isDropdownExpanded(expanded),
                    onExpandedChange = remember(expanded) {
                        { value: Boolean -> setDropdownExpanded(expanded, value) }
                    }
                ) {
                    occasionDropdownContent(
                        expanded = expanded,
                        uiState = uiState,
                        viewModel = viewModel
                    )
                }

                OutlinedTextField(
                    value = uiStateOf(uiState).season,
                    onValueChange = seasonChanged(viewModel),
                    label = seasonLabel,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = seasonPlaceholder,
                    singleLine = true
                )

                OutlinedTextField(
                    value = uiStateOf(uiState).style,
                    onValueChange = styleChanged(viewModel),
                    label = styleLabel,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stylePlaceholder,
                    singleLine = true
                )
                // Grows from three to five visible lines, then scrolls; length itself is not
                // limited here.
                OutlinedTextField(
                    value = uiStateOf(uiState).description,
                    onValueChange = descriptionChanged(viewModel),
                    label = descriptionLabel,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 5,
                    minLines = 3
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Checkbox(
                        checked = uiStateOf(uiState).useAllUsers,
                        onCheckedChange = useAllUsersChanged(viewModel)
                    )
                    Text("使用所有用户的衣物（社区搭配）")
                }

                Button(
                    onClick = generateOutfitsClick(viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiStateOf(uiState).isGenerating.not() && uiStateOf(uiState).occasion.isNotEmpty()
                ) {
                    generateButtonContent(uiState = uiState)
                }
            }
        }
    }
}

private fun isDropdownExpanded(expanded: MutableState<Boolean>): Boolean {
    // 读取展开状态，供 ExposedDropdownMenuBox 判断是否显示弹出菜单
    return expanded.value
}

private fun setDropdownExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    // 更新展开状态
    expanded.value = value
}
