/*
 * Shows the clothing list screen in Jetpack Compose: a type picker, a toolbar, a two-column
 * staggered grid of items and dialogs for comparison, style recommendation and filtering. The
 * list, loading flag and error text come from ClothingViewModel LiveData, observed as Compose
 * state, so any new value the view model posts redraws the screen. Taps call view model methods to
 * load, filter, delete, analyze, compare or recommend. Remembered local state holds the chosen
 * type, whether batch selection is on, the chosen ids and which dialog is open. The screen leaves
 * only through the three navigation callbacks.
 */
package com.raldano.management.ui.screens.clothing

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.components.PinnedImage
import com.raldano.management.util.getDisplayName

/**
 * 衣物列表页面
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClothingListScreen(
    onNavigateToDetail: (clothingId: Long, isEditable: Boolean) -> Unit,
    onNavigateToAdd: (clothingType: String?) -> Unit,
    onNavigateToWardrobeResult: (wardrobeId: Long) -> Unit,  // 导航到搭配结果页面
    viewModel: ClothingViewModel = viewModel()
) {
    // Starts as an empty list until the LiveData first emits. Because isLoading also starts as
    // false, the first frames fall through to the empty placeholder branch until real values
    // arrive.
    val clothingList by viewModel.clothingList.observeAsState(initial = emptyList())
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    // A null value means there is nothing to report. A non-null value triggers the toast effect
    // further down, which then clears it.
    val errorMessage by viewModel.errorMessage.observeAsState(initial = null)
    val analysisStatusMap by viewModel.analysisStatusMap.observeAsState(initial = emptyMap())
    
    // 状态
    var selectedType by remember { mutableStateOf(ClothingType.TOP) }
    // Ids picked in batch mode. Using a Set means tapping the same item twice removes it again,
    // and an id can never appear twice in the delete or analyze request.
    var selectedClothingIds by remember { mutableStateOf<Set<Long>>(emptySet()) }
    var isSelectionMode by remember { mutableStateOf(false) }
    var showFilterMenu by remember { mutableStateOf(false) }
    var showCompareDialog by remember { mutableStateOf(false) }
    // Ids passed to CompareDialog. Only the toolbar compare action sets this list, and dismissing
    // the dialog empties it.
    var compareIds by remember { mutableStateOf<List<Long>>(emptyList()) }
    var showStyleRecommendDialog by remember { mutableStateOf(false) }
    
    // 搭配方案生成相关状态
    var showWardrobeCreateDialog by remember { mutableStateOf(false) }
    var selectedClothingItems by remember { mutableStateOf<List<String>>(emptyList()) }  // 选中的衣物类型
    var selectedClothingId by remember { mutableStateOf<Long?>(null) }  // 选中的衣物ID（单选）
    var showClothingSelectDialog by remember { mutableStateOf(false) }  // 是否显示衣物选择对话框
    var showRecommendMode by remember { mutableStateOf(false) }  // 是否显示推荐模式（显示带推荐按钮的对话框）
    
    // Needed only for the Toast calls. It is read once per composition so the effects and click
    // lambdas can capture it.
    val context = LocalContext.current
    
    // 加载指定类型的衣物
    LaunchedEffect(selectedType) {
        // Runs on first composition and again whenever selectedType changes, so each tab switch
        // fetches that type's list. The refresh button calls the same method with the current
        // type.
        viewModel.loadClothingByType(selectedType)
    }
    
    // 错误处理
    LaunchedEffect(errorMessage) {
        // The effect is keyed on the message. clearErrorMessage sets it back to null, which
        // re-runs the effect, but this check then does nothing. Because the value passes through
        // null, the same text reported again counts as a change and shows another toast.
        if (errorMessage != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            viewModel.clearErrorMessage()
        }
    }
    
    // 顶部标签页
    Column(modifier = Modifier.fillMaxSize()) {
        // On a type change, selection mode is switched off and the chosen ids are dropped. Those
        // ids belong to the previous type's list, so keeping them would delete or analyze items
        // that are no longer on screen.
        ClothingTypeTabs(
            selectedType = selectedType,
            onTypeSelected = { type: ClothingType ->
                selectedType = type
                // 切换标签时重置选择状态
                isSelectionMode = false
                selectedClothingIds = emptySet()
            }
        )
        
        // 操作工具栏
        if (isSelectionMode && selectedType != null) {
            // Each action ends selection mode and empties the set, which brings back ActionToolbar
            // on the next frame. The analyze toast appears as soon as the request is handed to the
            // view model, before any analysis result exists.
            SelectionToolbar(
                selectedCount = selectedClothingIds.size,
                onCancel = {
                    isSelectionMode = false
                    selectedClothingIds = emptySet()
                },
                onDelete = {
                    viewModel.batchDelete(selectedClothingIds.toList())
                    isSelectionMode = false
                    selectedClothingIds = emptySet()
                },
                onBatchAnalyze = {
                    viewModel.batchAnalyze(selectedClothingIds.toList())
                    Toast.makeText(context, "已提交批量分析任务", Toast.LENGTH_SHORT).show()
                    isSelectionMode = false
                    selectedClothingIds = emptySet()
                }
            )
        } else {
            // The compare action uses the first items in the list's current order, whether that
            // list is unfiltered or filtered, rather than any user choice.
            ActionToolbar(
                selectedType = selectedType,
                onFilterClick = { showFilterMenu = true },
                onCompareClick = {
                    if (clothingList.isNotEmpty()) {
                        // Shoes compare at most 2 items and every other type at most 4. For
                        // example, with 3 tops, take(4) returns all 3 ids; with 6 shoes, only the
                        // first 2 are used.
                        val ids = when (selectedType) {
                            ClothingType.SHOES -> clothingList.take(2).map { it.clothing_id }
                            else -> clothingList.take(4).map { it.clothing_id }
                        }
                        // With fewer than two ids, for example a list of one item, the click does
                        // nothing and no dialog opens.
                        if (ids.size >= 2) {
                            compareIds = ids
                            // The comparison is requested before the dialog is shown, so the
                            // dialog can read the result from the same view model once it is
                            // posted.
                            viewModel.compareClothing(ids)
                            showCompareDialog = true
                        }
                    }
                },
                onBatchModeToggle = {
                    isSelectionMode = !isSelectionMode
                    if (!isSelectionMode) {
                        // Turning batch mode off throws away any partial selection. Turning it on
                        // starts from the set that was emptied on every earlier exit.
                        selectedClothingIds = emptySet()
                    }
                },
                onGenerateStyle = {
                    showStyleRecommendDialog = true
                },
                onRefresh = { viewModel.loadClothingByType(selectedType) }
            )
        }
        
        // 内容区域
        if (isLoading && clothingList.isEmpty()) {
            // The spinner shows only when a load is running and there is nothing to show. During a
            // refresh with items already loaded, the old grid stays visible instead.
            LoadingAnimation()
        } else if (clothingList.isEmpty()) {
            // The add action passes the enum constant's name as a String, for example "TOP", so
            // the add screen can preselect the type.
            EmptyPlaceholder(
                message = "暂无${getClothingTypeText(selectedType)}",
                actionLabel = "添加${getClothingTypeText(selectedType)}",
                onAction = { onNavigateToAdd(selectedType.name) }
            )
        } else {
            // 瀑布流布局
            val gridState = rememberLazyStaggeredGridState()
            
            // Two fixed columns, with each cell as tall as its content, give the staggered layout.
            // The same 8dp is used for padding, row gaps and column gaps.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                state = gridState
            ) {
                // Keying on clothing_id keeps each cell's state tied to the same garment when the
                // list reloads or reorders. Compose lazy layouts require keys to be unique, so two
                // items with the same id would fail at layout time.
                items(
                    items = clothingList,
                    key = { it.clothing_id }
                ) { clothing ->
                    ClothingListItem(
                        clothing = clothing,
                        onClick = {
                            if (isSelectionMode) {
                                // Toggles membership. For example, with {3, 7} selected, tapping
                                // item 7 leaves {3}, and tapping item 9 gives {3, 7, 9}. The new
                                // set replaces the old one so the state change triggers
                                // recomposition.
                                selectedClothingIds = if (clothing.clothing_id in selectedClothingIds) {
                                    selectedClothingIds - clothing.clothing_id
                                } else {
                                    selectedClothingIds + clothing.clothing_id
                                }
                            } else {
                                // Debug logging only. Outside selection mode the tap always opens
                                // the detail page with editing allowed.
                                android.util.Log.d("ClothingListScreen", "🔵 衣物被点击: id=${clothing.clothing_id}, name=${clothing.clothing_name}")
                                android.util.Log.d("ClothingListScreen", "🔵 准备导航到详情页面")
                                // 导航到详情页面，传递衣物ID和可编辑标志
                                onNavigateToDetail(clothing.clothing_id, true)
                            }
                        },
                        isSelected = clothing.clothing_id in selectedClothingIds,
                        isSelectedForWardrobe = false,
                        onCompareClick = {
                            viewModel.setSingleClothingCompare(clothing.clothing_id)
                            showCompareDialog = true
                        },
                        onSelectForWardrobeClick = {},
                        onRecommendClick = {}
                    )
                }
            }
        }
    }
    
    // 对比对话框
    if (showCompareDialog) {
        // On dismiss, the local ids are cleared and the view model's comparison result is reset,
        // so the next opening does not start with the previous result.
        CompareDialog(
            clothingIds = compareIds,
            viewModel = viewModel,
            onDismiss = {
                showCompareDialog = false
                compareIds = emptyList()
                viewModel.clearComparisonResult()
            }
        )
    }
    
    // 风格推荐对话框
    if (showStyleRecommendDialog) {
        // The dialog closes only inside onSuccess, just before navigating to the generated
        // wardrobe by its id. If no success callback arrives, the dialog stays open.
        StyleRecommendDialog(
            onDismiss = {
                showStyleRecommendDialog = false
            },
            onGenerate = { description ->
                viewModel.recommendWardrobe(description, onSuccess = { wardrobeId ->
                    showStyleRecommendDialog = false
                    onNavigateToWardrobeResult(wardrobeId)
                })
            }
        )
    }
    
    // 筛选菜单
    if (showFilterMenu) {
        // A chosen filter reloads the list within the currently selected type and closes the menu.
        // The grid then shows whatever the view model posts for that filter.
        FilterMenuDialog(
            onFilterSelected = { filterType: String, value: String ->
                viewModel.loadFilteredClothing(selectedType, filterType, value)
                showFilterMenu = false
            },
            onDismiss = { showFilterMenu = false },
            clothingList = clothingList,
            selectedType = selectedType
        )
    }
}

/**
 * Shows a read-only text field with a dropdown listing every ClothingType. A pick updates the
 * shown label, closes the menu and reports the type to the parent, which owns the real selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClothingTypeTabs(
    selectedType: ClothingType,
    onTypeSelected: (ClothingType) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // The label is seeded once from selectedType, because remember has no key, and afterwards
    // changes only through a menu click here. It therefore always matches the last pick made in
    // this dropdown.
    var selectedText by remember { mutableStateOf(getClothingTypeText(selectedType)) }
    
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = "选择衣物类型：",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(end = 8.dp)
        )
        
        // 下拉选择框
        TextField(
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            modifier = Modifier
                .weight(1f)
                .clickable { expanded = true },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = "选择类型",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            },
            colors = androidx.compose.material3.TextFieldDefaults.textFieldColors(
                containerColor = MaterialTheme.colorScheme.surface,
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
                cursorColor = MaterialTheme.colorScheme.primary
            )
        )
        
        // 下拉菜单
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(0.45f)
        ) {
            // Entries follow the enum's declaration order. Each click sets the label before
            // notifying the parent, so the field and the parent's selection change in the same
            // frame.
            ClothingType.values().forEach { type ->
                DropdownMenuItem(
                    text = { 
                        Text(
                            text = getClothingTypeText(type),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onClick = {
                        selectedText = getClothingTypeText(type)
                        expanded = false
                        onTypeSelected(type)
                    }
                )
            }
        }
    }
}

/**
 * Shows the normal toolbar. The four text buttons share the row width equally through weight(1f),
 * while the refresh icon takes only its own size. Every button simply forwards its callback, with
 * no logic of its own.
 */
@Composable
fun ActionToolbar(
    selectedType: ClothingType,
    onFilterClick: () -> Unit,
    onCompareClick: () -> Unit,
    onBatchModeToggle: () -> Unit,
    onGenerateStyle: () -> Unit,
    onRefresh: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        TextButton(
            onClick = onFilterClick,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "筛选")
        }
        
        TextButton(
            onClick = onCompareClick,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "对比")
        }
        
        TextButton(
            onClick = onBatchModeToggle,
            modifier = Modifier.weight(1f)
        ) {
            // This button toggles batch selection mode in the parent; pressing it again leaves the
            // mode.
            Text(text = "用户选")
        }
        
        TextButton(
            onClick = onGenerateStyle,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "风格推荐")
        }
        
        IconButton(onClick = onRefresh) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "刷新",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Shows the batch toolbar. The count text has weight 2 and each of the three buttons weight 1, so
 * out of a total weight of 5 the text gets 40% of the row and each button 20%.
 */
@Composable
fun SelectionToolbar(
    selectedCount: Int,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    onBatchAnalyze: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = "已选择 $selectedCount 件",
            modifier = Modifier.weight(2f)
        )
        
        TextButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "取消")
        }
        
        TextButton(
            onClick = onDelete,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "删除")
        }
        
        TextButton(
            onClick = onBatchAnalyze,
            modifier = Modifier.weight(1f)
        ) {
            Text(text = "分析")
        }
    }
}

/**
 * Shows a dialog of season and occasion buttons. A tap reports a filter kind and a value to the
 * parent, then closes the dialog. Only these fixed options are offered, whatever the current list
 * contains.
 */
@Composable
fun FilterMenuDialog(
    onFilterSelected: (String, String) -> Unit,
    onDismiss: () -> Unit,
    clothingList: List<Clothing>,
    selectedType: ClothingType
) {
    // 只提供基本的季节和场合选项
    val seasons = arrayOf("全部", "spring", "summer", "autumn", "winter")
    // This array runs in parallel with seasons: seasonsText[i] labels seasons[i], and both have 5
    // entries. Reordering one array without the other would send the wrong value for a label.
    val seasonsText = arrayOf("全部", "春季", "夏季", "秋季", "冬季")
    
    // Parallel to occasionsText, with 7 entries each. These raw values, not the labels, are what
    // loadFilteredClothing receives.
    val occasions = arrayOf("全部", "daily_life", "work_office", "party_meeting", 
                           "professional", "sports_fitness", "formal")
    val occasionsText = arrayOf("全部", "日常生活", "工作办公", "派对聚会", 
                               "专业场合", "运动健身", "正式场合")
    
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surface,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "筛选${getClothingTypeText(selectedType)}",
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                
                // 季节筛选
                Text(
                    text = "季节：",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                
                // Three columns fit the 5 season buttons into 2 rows. The height is fixed at
                // 100dp, and a lazy grid scrolls inside that height whenever its rows need more
                // space.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .height(100.dp)
                        .padding(vertical = 8.dp)
                ) {
                    // Sends "season" with the raw value at the same index, including the "全部"
                    // entry, which is passed through unchanged. The dialog is then closed.
                    items(seasonsText.size) { index ->
                        Button(
                            onClick = { 
                                onFilterSelected("season", seasons[index])
                                onDismiss()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = seasonsText[index])
                        }
                    }
                }
                
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                
                // 场合筛选
                Text(
                    text = "场合：",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                
                // Two columns place the 7 occasion buttons in 4 rows inside a fixed 150dp height,
                // scrolling within the grid if they do not fit.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .height(150.dp)
                        .padding(vertical = 8.dp)
                ) {
                    // Sends "occasion" with the value at the same index, following the same
                    // pattern as the season buttons.
                    items(occasionsText.size) { index ->
                        Button(
                            onClick = { 
                                onFilterSelected("occasion", occasions[index])
                                onDismiss()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = occasionsText[index])
                        }
                    }
                }
                
                // Closes the dialog without calling onFilterSelected, so the list already on
                // screen is kept.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    Text(text = "取消")
                }
            }
        }
    }
}
