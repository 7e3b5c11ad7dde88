package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.Clothing
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

// 筛选对话框各区块共用的状态读写
internal fun readPositionDisplayText(state: MutableState<String>) = state.value
internal fun readSelectedBrands(state: MutableState<Set<String>>) = state.value
internal fun writeSelectedBrands(state: MutableState<Set<String>>, v: Set<String>) { state.value = v }
internal fun readBrandExpanded(state: MutableState<Boolean>) = state.value
internal fun writeBrandExpanded(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun getSelectedColors(selectedColors: MutableState<Set<String>>) = selectedColors.value
internal fun isColorExpanded(colorExpanded: MutableState<Boolean>) = colorExpanded.value
internal fun setSelectedColors(selectedColors: MutableState<Set<String>>, value: Set<String>) { selectedColors.value = value }
internal fun writeColorExpanded(state: MutableState<Boolean>, v: Boolean) { state.value = v }
internal fun readSelectedColors(state: MutableState<Set<String>>) = state.value
internal fun writeSelectedColors(state: MutableState<Set<String>>, v: Set<String>) { state.value = v }
internal fun writeSelectedStyles(state: MutableState<Set<String>>, v: Set<String>) { state.value = v }
internal fun writeSelectedSeasons(state: MutableState<Set<String>>, v: Set<String>) { state.value = v }
internal fun getSelectedStyles(selectedStyles: MutableState<Set<String>>) = selectedStyles.value
internal fun isStyleExpanded(styleExpanded: MutableState<Boolean>) = styleExpanded.value
internal fun setStyleExpanded(styleExpanded: MutableState<Boolean>, value: Boolean) { styleExpanded.value = value }
internal fun setSelectedStyles(selectedStyles: MutableState<Set<String>>, value: Set<String>) { selectedStyles.value = value }
internal fun setSelectedSeasons(selectedSeasons: MutableState<Set<String>>, value: Set<String>) { selectedSeasons.value = value }
internal fun getSelectedAestheticVisual(selectedAestheticVisual: MutableState<Set<String>>) = selectedAestheticVisual.value
internal fun isAestheticVisualExpanded(aestheticVisualExpanded: MutableState<Boolean>) = aestheticVisualExpanded.value
internal fun setAestheticVisualExpanded(aestheticVisualExpanded: MutableState<Boolean>, value: Boolean) { aestheticVisualExpanded.value = value }
internal fun setSelectedAestheticVisual(selectedAestheticVisual: MutableState<Set<String>>, value: Set<String>) { selectedAestheticVisual.value = value }
internal fun setAestheticWarmExpanded(aestheticWarmExpanded: MutableState<Boolean>, value: Boolean) { aestheticWarmExpanded.value = value }

private fun splitSelection(raw: String?): Set<String> =
    raw?.split(";")?.map { it.trim() }?.filter { it.isNotBlank() }?.toSet() ?: emptySet()

/** 某字段的可选值（/api/clothing/field-values），每个字段一个 FilterDialogViewModel */
@Composable
private fun fieldCandidates(field: String): List<String> {
    val vm: FilterDialogViewModel = hiltViewModel(key = "filter_field_$field")
    LaunchedEffect(field) { vm.loadFieldValues(field) }
    return vm.fieldValuesState.collectAsState().value.values
}

/**
 * 衣物筛选：搜索、部位、品牌、颜色 / 风格 / 季节（三者互斥）与四个审美轴
 */
@Composable
fun FilterDialog(
    languageManager: LanguageManager,
    filters: ClothingFilters,
    clothingList: List<Clothing>,
    onApply: (ClothingFilters) -> Unit,
    onDismiss: () -> Unit
) {
    val isChinese = languageManager.isChinese()
    val positionOptions = ClothingPositionFilterOptions.wardrobePagePositionPairs(isChinese)
    val search = remember { mutableStateOf(filters.search) }
    val clothingType = remember { mutableStateOf(filters.clothing_type ?: "") }
    val positionDisplayText = remember {
        mutableStateOf(positionOptions.firstOrNull { it.first == clothingType.value }?.second ?: clothingType.value)
    }
    val selectedBrands = remember { mutableStateOf(splitSelection(filters.brand)) }
    val selectedColors = remember { mutableStateOf(if (filters.field == "main_color") splitSelection(filters.value) else emptySet()) }
    val selectedStyles = remember { mutableStateOf(if (filters.field == "style_tags") splitSelection(filters.value) else emptySet()) }
    val selectedSeasons = remember { mutableStateOf(if (filters.field == "season_suitability") splitSelection(filters.value) else emptySet()) }
    val selectedAestheticVisual = remember { mutableStateOf(splitSelection(filters.aesthetic_visual)) }
    val selectedAestheticWarm = remember { mutableStateOf(splitSelection(filters.aesthetic_warm_cool)) }
    val selectedAestheticStructure = remember { mutableStateOf(splitSelection(filters.aesthetic_structure)) }
    val selectedAestheticTrend = remember { mutableStateOf(splitSelection(filters.aesthetic_trend)) }
    val brandExpanded = remember { mutableStateOf(false) }
    val colorExpanded = remember { mutableStateOf(false) }
    val styleExpanded = remember { mutableStateOf(false) }
    val aestheticVisualExpanded = remember { mutableStateOf(false) }
    val aestheticWarmExpanded = remember { mutableStateOf(false) }
    val aestheticStructureExpanded = remember { mutableStateOf(false) }
    val aestheticTrendExpanded = remember { mutableStateOf(false) }
    val brandCandidates = fieldCandidates("brand")
    val colorCandidates = fieldCandidates("main_color")
    val styleCandidates = fieldCandidates("style_tags")

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(LocalizationHelper.localizedLabel("筛选", isChinese)) },
        text = {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = FilterDialogFilterDialogClosure3x1(
                    languageManager, search, positionDisplayText, positionOptions, clothingType,
                    brandCandidates, brandExpanded, selectedBrands,
                    colorCandidates, colorExpanded, selectedColors, selectedStyles, selectedSeasons,
                    styleCandidates, styleExpanded,
                    AestheticFilterUtils.visualDropdownOptions(clothingList), aestheticVisualExpanded, selectedAestheticVisual,
                    AestheticFilterUtils.warmCoolDropdownOptions(clothingList), aestheticWarmExpanded, selectedAestheticWarm,
                    AestheticFilterUtils.structureDropdownOptions(clothingList), aestheticStructureExpanded, selectedAestheticStructure,
                    AestheticFilterUtils.trendDropdownOptions(clothingList), aestheticTrendExpanded, selectedAestheticTrend
                )
            )
        },
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(
                    onClick = FilterDialogFilterDialogClosure1x1x1(
                        languageManager, onApply, filters, search, clothingType, positionDisplayText,
                        selectedBrands, selectedColors, selectedStyles, selectedSeasons,
                        selectedAestheticVisual, selectedAestheticWarm, selectedAestheticStructure, selectedAestheticTrend,
                        brandExpanded, colorExpanded, styleExpanded,
                        aestheticVisualExpanded, aestheticWarmExpanded, aestheticStructureExpanded, aestheticTrendExpanded
                    ),
                    content = FilterDialogFilterDialogClosure1x1x2(languageManager)
                )
                Row {
                    TextButton(onClick = onDismiss, content = FilterDialogFilterDialogClosure1x1x3x1(languageManager))
                    TextButton(
                        onClick = FilterDialogFilterDialogClosure1x1x3x2x1(
                            onApply, filters, onDismiss, selectedBrands, selectedColors, selectedStyles, selectedSeasons,
                            selectedAestheticVisual, selectedAestheticWarm, selectedAestheticStructure, selectedAestheticTrend,
                            search, clothingType
                        )
                    ) { Text(LocalizationHelper.localizedLabel("确定", isChinese)) }
                }
            }
        }
    )
}

/** 可折叠的多选区块：标题、已选数量与清除、展开后的候选值 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterSection(
    title: String,
    selected: Set<String>,
    options: List<String>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onToggleValue: (String) -> Unit,
    onClearMine: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onExpandedChange(!expanded) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
            if (selected.isNotEmpty()) {
                Text("${selected.size}", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                IconButton(onClick = onClearMine) { Icon(Icons.Default.Close, contentDescription = null) }
            }
            Icon(if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
        if (expanded) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                options.forEach { v -> FilterChip(selected = v in selected, onClick = { onToggleValue(v) }, label = { Text(v) }) }
            }
        } else if (selected.isNotEmpty()) {
            Text(selected.sorted().joinToString("、"), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** 排序：字段单选与倒序开关 */
@Composable
fun SortDialog(
    languageManager: LanguageManager,
    currentSortBy: String,
    currentOrder: String,
    onApply: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    val isChinese = languageManager.isChinese()
    val sortBy = remember { mutableStateOf(currentSortBy) }
    val order = remember { mutableStateOf(currentOrder) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(LocalizationHelper.localizedLabel("排序", isChinese)) },
        text = {
            Column {
                listOf(Triple("created_time", "添加时间", "Date added"), Triple("brand", "品牌", "Brand"), Triple("category", "品类", "Category")).forEach { (key, zh, en) ->
                    val select = FilterDialogSortDialogClosure3x1x1x1x1x1(key, sortBy)
                    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = sortBy.value == key, onClick = select)
                        Text(if (isChinese) zh else en)
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(if (isChinese) "倒序" else "Descending", modifier = Modifier.weight(1f))
                    Switch(checked = order.value == "desc", onCheckedChange = FilterDialogSortDialogClosure3x1x2x1x1(order))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = FilterDialogSortDialogClosure1x1x1(onApply, sortBy, order)) { Text(LocalizationHelper.localizedLabel("确定", isChinese)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(LocalizationHelper.localizedLabel("取消", isChinese)) } }
    )
}
