package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.screens.clothing.UploadTaskStatus
import com.raldano.management.ui.screens.clothing.UploadTaskStore
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
fun WardrobePositionScreen(
    wardrobeId: Int,
    position: String,
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (Int) -> Unit,
    onNavigateToCompare: (List<Int>) -> Unit,
    onNavigateToBatchUpload: () -> Unit = WardrobePositionScreenWardrobePositionScreenClosure3,
    onNavigateToUploadProgress: () -> Unit = WardrobePositionScreenWardrobePositionScreenClosure3,
    viewModel: WardrobePositionViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val languageManager = LocalLanguageManager.current
    val isUploadingAny = UploadTaskStore.tasks.collectAsState().value.any { it.status == UploadTaskStatus.RECOGNIZING }

    val wardrobeFilters = remember { mutableStateOf(ClothingFilters()) }
    val showWardrobeFilterDialog = remember { mutableStateOf(false) }
    val showSortDialog = remember { mutableStateOf(false) }
    val isSelectionMode = remember { mutableStateOf(false) }
    val selectedIds = remember { mutableStateOf(emptySet<Int>()) }
    val isCompareMode = remember { mutableStateOf(false) }
    val compareIds = remember { mutableStateOf(emptySet<Int>()) }
    val compareDialogIds = remember { mutableStateOf(emptyList<Int>()) }
    val showMoveWardrobeDialog = remember { mutableStateOf(false) }
    val showChangePositionDialog = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val showUploadMenu = remember { mutableStateOf(false) }
    val mattingWaitHintText = remember { mutableStateOf("") }
    val mattingToastMessage = remember { mutableStateOf("") }
    val batchGoodsMattingBusy = remember { mutableStateOf(false) }
    val showMattingInfoToast = remember { mutableStateOf(false) }

    LaunchedEffect(wardrobeId, position) { viewModel.loadPosition(wardrobeId, position) }
    LaunchedEffect(compareDialogIds.value) {
        if (compareDialogIds.value.isNotEmpty()) {
            onNavigateToCompare(compareDialogIds.value)
            compareDialogIds.value = emptyList()
        }
    }

    val displayedItems = filterWardrobePositionItems(uiState.value.items, wardrobeFilters.value)
    val exitSelection = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x21x1(isSelectionMode, selectedIds)

    Scaffold(
        topBar = WardrobePositionScreenWardrobePositionScreenClosure10x1x1(
            wardrobePositionLabel(position, languageManager.isChinese()), onNavigateBack, 0, uiState, wardrobeFilters,
            showWardrobeFilterDialog, showSortDialog, isSelectionMode, selectedIds, isCompareMode, compareIds,
            languageManager, compareDialogIds, displayedItems, showMoveWardrobeDialog, showChangePositionDialog,
            showDeleteConfirm, viewModel, mattingWaitHintText, batchGoodsMattingBusy, mattingToastMessage, showMattingInfoToast
        ),
        floatingActionButton = WardrobePositionScreenWardrobePositionScreenClosure10x1x2(showUploadMenu, isUploadingAny, languageManager)
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            if (isSelectionMode.value) {
                WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4(
                    selectedIds, showMoveWardrobeDialog, showChangePositionDialog, showDeleteConfirm, isSelectionMode,
                    displayedItems, viewModel, mattingWaitHintText, batchGoodsMattingBusy, mattingToastMessage, showMattingInfoToast
                )()
            }
            uiState.value.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
            if (uiState.value.loading && uiState.value.items.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else if (displayedItems.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(LocalizationHelper.localizedLabel("暂无服饰", languageManager.isChinese()))
                }
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(
                        count = displayedItems.size,
                        key = WardrobePositionScreenWardrobePositionScreenInvokeInlinedItemsDefaultClosure10x1x3x5x2({ (it as WardrobeClothing).id }, displayedItems),
                        contentType = { WardrobePositionScreenWardrobePositionScreenInvokeInlinedItemsDefaultClosure10x1x3x5x1(displayedItems[it]) }
                    ) { index ->
                        val item = displayedItems[index]
                        val clothing = item.clothing ?: return@items
                        val isSelected = clothing.id in selectedIds.value
                        val isCompareSelected = clothing.id in compareIds.value
                        WardrobeClothingItem(
                            item = item,
                            isSelected = isSelected,
                            isSelectionMode = isSelectionMode.value,
                            isCompareSelected = isCompareSelected,
                            isCompareMode = isCompareMode.value,
                            onItemClick = WardrobePositionScreenWardrobePositionScreenClosure10x1x3x5x1x1x1(
                                isCompareSelected, clothing, isSelected, onNavigateToDetail, isCompareMode, compareIds, isSelectionMode, selectedIds
                            ),
                            onRemoveItem = { viewModel.removeClothingBatch(setOf(clothing.id)) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }

    if (showUploadMenu.value) {
        WardrobeUploadMenuDialog(
            onDismiss = WardrobePositionScreenWardrobePositionScreenClosure23x1x3x3x1(showUploadMenu),
            onUpload = { showUploadMenu.value = false; onNavigateToBatchUpload() },
            uploadLabel = { WardrobePositionScreenWardrobePositionScreenClosure23x1x2(languageManager)(this) },
            onProgress = WardrobePositionScreenWardrobePositionScreenClosure23x1x3x1x1(onNavigateToUploadProgress, showUploadMenu),
            progressLabel = { WardrobePositionScreenWardrobePositionScreenClosure23x1x3x2(languageManager)(this) },
            cancelLabel = { WardrobePositionScreenWardrobePositionScreenClosure23x1x3x4(languageManager)(this) }
        )
    }

    if (showSortDialog.value) {
        AlertDialog(
            onDismissRequest = { writeShowSortDialog(showSortDialog, false) },
            title = { Text(LocalizationHelper.localizedLabel("排序", languageManager.isChinese())) },
            text = {
                Column {
                    listOf("created_time" to "添加时间", "wear_count" to "穿着次数", "category" to "品类").forEach { (key, label) ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = uiState.value.sortBy == key, onClick = { viewModel.updateSort(key, uiState.value.order) })
                            Text(label)
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        listOf("desc" to "降序", "asc" to "升序").forEach { (order, label) ->
                            RadioButton(selected = uiState.value.order == order, onClick = { viewModel.updateSort(uiState.value.sortBy, order) })
                            Text(label)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { writeShowSortDialog(showSortDialog, false) }) { Text("确定") } }
        )
    }

    if (showWardrobeFilterDialog.value) {
        WardrobeFilterDialog(
            filters = readWardrobeFilters(wardrobeFilters),
            languageManager = languageManager,
            onDismiss = { showWardrobeFilterDialog.value = false },
            onApply = {
                wardrobeFilters.value = it
                showWardrobeFilterDialog.value = false
            }
        )
    }

    if (showMoveWardrobeDialog.value) {
        WardrobeOptionDialog(
            title = LocalizationHelper.localizedLabel("换衣柜", languageManager.isChinese()),
            options = uiState.value.wardrobes.filter { it.id != wardrobeId }.map { it.id to it.name },
            onDismiss = { showMoveWardrobeDialog.value = false },
            onPick = { target ->
                viewModel.moveClothingToWardrobeBatch(target, readSelectedIds(selectedIds))
                showMoveWardrobeDialog.value = false
                exitSelection()
            }
        )
    }

    if (showChangePositionDialog.value) {
        WardrobeOptionDialog(
            title = LocalizationHelper.localizedLabel("换位置", languageManager.isChinese()),
            options = WARDROBE_POSITIONS.filter { it != position }.map { it to wardrobePositionLabel(it, languageManager.isChinese()) },
            onDismiss = { showChangePositionDialog.value = false },
            onPick = { newPosition ->
                viewModel.changeClothingPositionBatch(newPosition, readSelectedIds(selectedIds))
                showChangePositionDialog.value = false
                exitSelection()
            }
        )
    }

    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { writeShowDeleteConfirm(showDeleteConfirm, false) },
            title = { Text(LocalizationHelper.localizedLabel("删除", languageManager.isChinese())) },
            text = { Text("已选 ${readSelectedIds(selectedIds).size} 件：移出当前衣柜，或彻底删除服饰？") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteClothingPermanentlyBatch(readSelectedIds(selectedIds))
                    writeShowDeleteConfirm(showDeleteConfirm, false)
                    exitSelection()
                }) { Text("彻底删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = {
                Row {
                    TextButton(onClick = {
                        viewModel.removeClothingBatch(readSelectedIds(selectedIds))
                        writeShowDeleteConfirm(showDeleteConfirm, false)
                        exitSelection()
                    }) { Text("移出衣柜") }
                    TextButton(onClick = { writeShowDeleteConfirm(showDeleteConfirm, false) }) { Text("取消") }
                }
            }
        )
    }

    BatchMattingStatus(batchGoodsMattingBusy, mattingWaitHintText, showMattingInfoToast, mattingToastMessage)
}

internal fun readSelectedIds(state: MutableState<Set<Int>>): Set<Int> = state.value
internal fun readCompareIds(state: MutableState<Set<Int>>): Set<Int> = state.value
internal fun readWardrobeFilters(state: MutableState<ClothingFilters>): ClothingFilters = state.value
internal fun writeSelectedIds(state: MutableState<Set<Int>>, value: Set<Int>) { state.value = value }
internal fun writeIsSelectionMode(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeIsCompareMode(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeCompareIds(state: MutableState<Set<Int>>, value: Set<Int>) { state.value = value }
internal fun writeCompareDialogIds(state: MutableState<List<Int>>, value: List<Int>) { state.value = value }
internal fun writeShowSortDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeShowDeleteConfirm(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writeMattingWaitHintText(state: MutableState<String>, value: String) { state.value = value }
internal fun writeBatchGoodsMattingBusy(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x1(
    private val positionTitle: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(positionTitle)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x2(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NavigationIconContent(onNavigateBack)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x1x1(
    private val showWardrobeFilterDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showWardrobeFilterDialog.value = true
    }
}

@Composable
private fun PositionBarLabel(text: String, color: androidx.compose.ui.graphics.Color) {
    Text(text = text, style = MaterialTheme.typography.bodyMedium, color = color)
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x8(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PositionBarLabel(LocalizationHelper.localizedLabel("对比", languageManager.isChinese()), MaterialTheme.colorScheme.primary)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x9x1(
    private val isCompareMode: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        writeIsCompareMode(isCompareMode, false)
        writeCompareIds(compareIds, emptySet())
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x10(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PositionBarLabel(LocalizationHelper.localizedLabel("退出", languageManager.isChinese()), MaterialTheme.colorScheme.onSurface)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x11(
    private val allSelected: Boolean,
    private val displayedIds: Set<Int>,
    private val selectedIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        writeSelectedIds(selectedIds, if (allSelected) emptySet() else displayedIds)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x12(
    private val allSelected: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PositionBarLabel(if (allSelected) "取消全选" else "全选", MaterialTheme.colorScheme.primary)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x13x1(
    private val showMoveWardrobeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMoveWardrobeDialog.value = true
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x14(
    private val selectedIds: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PositionBarLabel("换衣柜", if (readSelectedIds(selectedIds).isNotEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x15x1(
    private val showChangePositionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showChangePositionDialog.value = true
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x16(
    private val selectedIds: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PositionBarLabel("换位置", if (readSelectedIds(selectedIds).isNotEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x17x1(
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(msg: String) {
        writeBatchGoodsMattingBusy(batchGoodsMattingBusy, false)
        mattingToastMessage.value = msg
        showMattingInfoToast.value = true
    }
}
