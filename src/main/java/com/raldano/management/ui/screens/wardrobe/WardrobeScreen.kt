/*
 * Renders the wardrobe management screen in Jetpack Compose: a top bar whose actions depend on the
 * current mode, a floating upload button, the wardrobe content, and a set of dialogs, all read
 * from WardrobeViewModel's uiState and from many remembered MutableState flags. WardrobeScreen
 * owns every flag and hands the MutableState objects themselves to small closure classes, which
 * write to them from click handlers so the screen recomposes and shows or hides the matching
 * dialog. The edit, selection and outfit modes share selectedClothingIds, and compare mode has its
 * own compareIds. The move, change-position and add-to-position dialogs call the view model once
 * per selected item and then clear the selection or their own flag. The classes at the end supply
 * the top bar rows, the wardrobe chip row, tap handlers for the content, and the pieces of the
 * type dropdown in the add-to-position dialog.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.ui.navigation.topBarButtonPadding
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.screens.clothing.ClothingPositionFilterOptions
import com.raldano.management.ui.screens.clothing.UploadTaskStatus
import com.raldano.management.ui.screens.clothing.UploadTaskStore
import com.raldano.management.ui.screens.outfits.OutfitClothingPickerFilterUtils
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Entry composable for the screen. Navigation is reported through the callback parameters rather
 * than done here. Every parameter has a default, so the screen can be shown with no arguments.
 * refreshTrigger only acts as a key: changing its value reloads the wardrobes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WardrobeScreen(
    viewModel: WardrobeViewModel = hiltViewModel(),
    onNavigateToClothingDetail: (Int) -> Unit = WardrobeScreenWardrobeScreenClosure2,
    onNavigateToPosition: (Int, String) -> Unit = { _, _ -> },
    onNavigateToCompare: (List<Int>) -> Unit = {},
    onNavigateToUpload: () -> Unit = WardrobeScreenWardrobeScreenClosure,
    onNavigateToUploadProgress: () -> Unit = WardrobeScreenWardrobeScreenClosure,
    onNavigateToWardrobeAnalytics: (Int) -> Unit = {},
    refreshTrigger: Int = 0
) {
    // Collected as State rather than unwrapped so that it can be passed into the closure classes,
    // which read uiState.value when they run and not when they were built.
    val uiState = viewModel.uiState.collectAsState()
    val languageManager = LocalLanguageManager.current
    // At a font scale of 1.6 or more, the edit-mode bar switches to tighter padding and two-line
    // labels.
    val isMaxFontScale = LocalConfiguration.current.fontScale >= 1.6f
    // True while any task in the shared UploadTaskStore has status RECOGNIZING. Tasks in other
    // states do not count, so the flag drops once recognition ends even if a task is still listed.
    val isUploadingAny = UploadTaskStore.tasks.collectAsState().value.any { it.status == UploadTaskStatus.RECOGNIZING }

    // The mode flags: edit mode, selection mode, outfit selection and compare mode. All start off
    // and are reset whenever the screen leaves the composition, because they are held with
    // remember.
    val isWardrobeEditMode = remember { mutableStateOf(false) }
    val isSelectionMode = remember { mutableStateOf(false) }
    val isOutfitSelectMode = remember { mutableStateOf(false) }
    val isCompareMode = remember { mutableStateOf(false) }
    // Shared by edit mode, selection mode and the AI outfit flow. The move, change-position,
    // delete and create-outfit dialogs all act on this set.
    val selectedClothingIds = remember { mutableStateOf(emptySet<Int>()) }
    // Items picked in compare mode. The tap handler caps the set at four.
    val compareIds = remember { mutableStateOf(emptySet<Int>()) }
    // Hand-off list for navigation. It is non-empty only between a compare action and the effect
    // below, which consumes it.
    val compareDialogIds = remember { mutableStateOf(emptyList<Int>()) }
    // Filters for the wardrobe view. They change only when the filter dialog's onApply runs.
    val wardrobeFilters = remember { mutableStateOf(ClothingFilters()) }
    val showWardrobeFilterDialog = remember { mutableStateOf(false) }
    val showEditModeChoiceDialog = remember { mutableStateOf(false) }
    val showManageWardrobesDialog = remember { mutableStateOf(false) }
    // Working copy of the wardrobes shown in the manage dialog. Renames and removals change this
    // list first, and deletions are also recorded in deletedWardrobeIds.
    val editableWardrobes = remember { mutableStateOf(emptyList<WardrobeEditItem>()) }
    val deletedWardrobeIds = remember { mutableStateOf(emptySet<Int>()) }
    val showMoveWardrobeDialog = remember { mutableStateOf(false) }
    val showChangePositionDialog = remember { mutableStateOf(false) }
    val showDeleteClothingConfirm = remember { mutableStateOf(false) }
    val showCreateOutfitDialog = remember { mutableStateOf(false) }
    val showCreateDialog = remember { mutableStateOf(false) }
    val showUploadMenu = remember { mutableStateOf(false) }
    // Wardrobe id and position for the add-to-position dialog. A null value means the dialog is
    // hidden.
    val showAddToPositionDialog = remember { mutableStateOf<Pair<Int, String>?>(null) }
    val addToPositionSelectedIds = remember { mutableStateOf(emptySet<Int>()) }
    // Type filter for the add dialog. An empty string is its starting value until the slot default
    // is applied when the dialog opens.
    val addToPositionTypeFilter = remember { mutableStateOf("") }
    val typeFilterExpanded = remember { mutableStateOf(false) }
    // Matting state. The busy flag disables the batch matting button, and the completion callback
    // clears it and fills the toast message.
    val mattingWaitHintText = remember { mutableStateOf("") }
    val mattingToastMessage = remember { mutableStateOf("") }
    val batchGoodsMattingBusy = remember { mutableStateOf(false) }
    val showMattingInfoToast = remember { mutableStateOf(false) }

    // Runs on first composition and again each time refreshTrigger changes value.
    LaunchedEffect(refreshTrigger) { viewModel.loadWardrobes() }
    // Keyed on the list so that a new, non-empty list triggers navigation once. Clearing it
    // afterwards restarts the effect with an empty list, which does nothing, so compare is never
    // opened twice for the same request.
    LaunchedEffect(compareDialogIds.value) {
        if (compareDialogIds.value.isNotEmpty()) {
            onNavigateToCompare(compareDialogIds.value)
            compareDialogIds.value = emptyList()
        }
    }

    // The top bar, floating button and body are built by closure classes that receive the states
    // they change. The body closure returns a function that is applied to the Scaffold's
    // paddingValues.
    Scaffold(
        topBar = WardrobeScreenWardrobeScreenClosure9x1x1(
            isWardrobeEditMode, isSelectionMode, selectedClothingIds, isOutfitSelectMode, isCompareMode,
            showWardrobeFilterDialog, showEditModeChoiceDialog, compareIds, wardrobeFilters, languageManager,
            isMaxFontScale, showMoveWardrobeDialog, showChangePositionDialog, viewModel, uiState,
            mattingWaitHintText, batchGoodsMattingBusy, mattingToastMessage, showMattingInfoToast,
            showDeleteClothingConfirm, compareDialogIds, showCreateOutfitDialog,
            { uiState.value.selectedWardrobe?.id?.let(onNavigateToWardrobeAnalytics) }
        ),
        floatingActionButton = WardrobeScreenWardrobeScreenClosure9x1x2(showUploadMenu, isUploadingAny, languageManager)
    ) { paddingValues ->
        WardrobeScreenWardrobeScreenClosure9x1x3(
            uiState, showCreateDialog, isWardrobeEditMode, languageManager, viewModel, compareIds,
            selectedClothingIds, onNavigateToClothingDetail, onNavigateToPosition, 0, wardrobeFilters,
            isSelectionMode, isCompareMode, showAddToPositionDialog, addToPositionSelectedIds
        )(paddingValues)
    }

    // Upload choice dialog. Its callbacks and labels come from closures holding showUploadMenu and
    // the navigation callbacks.
    if (showUploadMenu.value) {
        WardrobeUploadMenuDialog(
            onDismiss = WardrobeScreenWardrobeScreenClosure11x1x3x3x1(showUploadMenu),
            onUpload = WardrobeScreenWardrobeScreenClosure11x1x1x1(onNavigateToUpload, showUploadMenu),
            uploadLabel = WardrobeScreenWardrobeScreenClosure11x1x2(languageManager),
            onProgress = WardrobeScreenWardrobeScreenClosure11x1x3x1x1(onNavigateToUploadProgress, showUploadMenu),
            progressLabel = WardrobeScreenWardrobeScreenClosure11x1x3x2(languageManager),
            cancelLabel = WardrobeScreenWardrobeScreenClosure11x1x3x4(languageManager)
        )
    }

    // Edit chooser with three options. The first two buttons' actions come from closures given the
    // listed states. The third, shown inline, starts AI outfit selection.
    if (showEditModeChoiceDialog.value) {
        AlertDialog(
            onDismissRequest = WardrobeScreenWardrobeScreenClosure14x1x1(showEditModeChoiceDialog),
            title = { Text(LocalizationHelper.localizedLabel("编辑", languageManager.isChinese())) },
            text = {
                Column {
                    TextButton(
                        onClick = WardrobeScreenWardrobeScreenClosure16x1x1x1(uiState, editableWardrobes, deletedWardrobeIds, showEditModeChoiceDialog, showManageWardrobesDialog),
                        content = WardrobeScreenWardrobeScreenClosure16x1x2(languageManager)
                    )
                    TextButton(
                        onClick = WardrobeScreenWardrobeScreenClosure16x1x3x1(showEditModeChoiceDialog, isWardrobeEditMode, selectedClothingIds),
                        content = WardrobeScreenWardrobeScreenClosure16x1x4(languageManager)
                    )
                    // Closes the chooser and starts with an empty selection, then turns on both
                    // selection mode and outfit-select mode, so the picked items become the
                    // clothing of the outfit created later.
                    TextButton(onClick = {
                        showEditModeChoiceDialog.value = false
                        selectedClothingIds.value = emptySet()
                        isSelectionMode.value = true
                        isOutfitSelectMode.value = true
                    }) { Text(LocalizationHelper.localizedLabel("AI搭配", languageManager.isChinese())) }
                }
            },
            confirmButton = {
                TextButton(onClick = WardrobeScreenWardrobeScreenClosure14x1x1(showEditModeChoiceDialog), content = WardrobeScreenWardrobeScreenClosure14x2(languageManager))
            }
        )
    }

    // Wardrobe management dialog. It edits editableWardrobes in place, one row per item, and the
    // confirm closure receives deletedWardrobeIds together with the view model.
    if (showManageWardrobesDialog.value) {
        AlertDialog(
            onDismissRequest = WardrobeScreenWardrobeScreenClosure19x1x1(showManageWardrobesDialog),
            title = { Text(LocalizationHelper.localizedLabel("编辑衣柜", languageManager.isChinese())) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are rebuilt from the current list on every recomposition, so removing
                    // an item from editableWardrobes removes its row.
                    editableWardrobes.value.forEach { item ->
                        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                            // Each keystroke is passed to a closure holding both the list and this
                            // row's item, so the name is updated in editableWardrobes rather than
                            // in a local copy.
                            OutlinedTextField(
                                value = item.name,
                                onValueChange = WardrobeScreenWardrobeScreenClosure21x1x1x1x1x1(editableWardrobes, item),
                                modifier = Modifier.weight(1f),
                                singleLine = true
                            )
                            TextButton(
                                onClick = WardrobeScreenWardrobeScreenClosure21x1x1x1x2x1(item, editableWardrobes, deletedWardrobeIds),
                                content = WardrobeScreenWardrobeScreenClosure21x1x1x1x3(languageManager)
                            )
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure18x1(uiState, editableWardrobes, viewModel, deletedWardrobeIds, showManageWardrobesDialog),
                    content = WardrobeScreenWardrobeScreenClosure18x2(languageManager)
                )
            },
            dismissButton = {
                TextButton(onClick = WardrobeScreenWardrobeScreenClosure19x1x1(showManageWardrobesDialog), content = WardrobeScreenWardrobeScreenClosure19x2(languageManager))
            }
        )
    }

    // Delete confirmation. The message shows selectedClothingIds.size, read at composition, so it
    // matches the set the confirm closure will act on.
    if (showDeleteClothingConfirm.value) {
        // The confirm closure is given the selected wardrobe id as read during this composition,
        // which may be null when no wardrobe is selected.
        AlertDialog(
            onDismissRequest = WardrobeScreenWardrobeScreenClosure24x1x1(showDeleteClothingConfirm),
            title = { Text(LocalizationHelper.localizedLabel("删除", languageManager.isChinese())) },
            text = {
                Text(
                    if (languageManager.isChinese()) "确定彻底删除选中的 ${selectedClothingIds.value.size} 件服饰吗？"
                    else "Permanently delete the ${selectedClothingIds.value.size} selected items?"
                )
            },
            confirmButton = {
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure23x1(uiState.value.selectedWardrobe?.id, viewModel, selectedClothingIds, isSelectionMode, isWardrobeEditMode, showDeleteClothingConfirm),
                    content = WardrobeScreenWardrobeScreenClosure23x2(languageManager)
                )
            },
            dismissButton = {
                TextButton(onClick = WardrobeScreenWardrobeScreenClosure24x1x1(showDeleteClothingConfirm)) { CancelButtonLabel(languageManager)(this) }
            }
        )
    }

    // Shown only while a wardrobe id and position pair is set. Destructuring gives the two values
    // used by the effect, the title and the confirm action.
    showAddToPositionDialog.value?.let { (wardrobeId, position) ->
        val positionOptions = ClothingPositionFilterOptions.pickerTypeDropdownOptionsForOutfitSlot(position, languageManager.isChinese())
        // Sets the type filter to the slot default. The effect leaves the composition when the
        // dialog closes, so reopening it, even for the same slot, resets the filter.
        LaunchedEffect(wardrobeId, position) {
            addToPositionTypeFilter.value = ClothingPositionFilterOptions.defaultTypeFilterForOutfitSlot(position)
        }
        // Re-filtered on every recomposition. Changing the type filter or finishing the load
        // updates the grid without any extra state.
        val filteredList = uiState.value.clothingListForAdd.filter {
            OutfitClothingPickerFilterUtils.matchesTypeFilter(it, addToPositionTypeFilter.value)
        }
        AlertDialog(
            onDismissRequest = { showAddToPositionDialog.value = null },
            title = { Text(LocalizationHelper.localizedLabel("添加到", languageManager.isChinese()) + " " + wardrobePositionLabel(position, languageManager.isChinese())) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The content closure receives the options and both filter states, so picking
                    // a type can set the filter and close the menu together.
                    ExposedDropdownMenuBox(
                        expanded = typeFilterExpanded.value,
                        onExpandedChange = { typeFilterExpanded.value = it },
                        content = WardrobeScreenWardrobeScreenClosure40x5x1x3(positionOptions, typeFilterExpanded, addToPositionTypeFilter)
                    )
                    // Shows a spinner while the view model reports the add list as loading. The
                    // load is started by the closure that opens this dialog.
                    if (uiState.value.loadingClothingForAdd) {
                        CircularProgressIndicator()
                    } else {
                        // A three-column grid whose height is capped at 360dp, so long lists
                        // scroll inside the dialog instead of stretching it.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.heightIn(max = 360.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) { WardrobeGridContent(filteredList, addToPositionSelectedIds)(this) }
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        addToPositionSelectedIds.value.forEach { viewModel.addClothingToWardrobe(wardrobeId, it, position) }
                        showAddToPositionDialog.value = null
                    },
                    enabled = addToPositionSelectedIds.value.isNotEmpty()
                ) { Text(LocalizationHelper.localizedLabel("添加", languageManager.isChinese())) }
            },
            dismissButton = {
                TextButton(onClick = { showAddToPositionDialog.value = null }) { CancelButtonLabel(languageManager)(this) }
            }
        )
    }

    // Create-wardrobe dialog. It starts with an empty name and closes right after passing the
    // entered name to createWardrobe.
    if (showCreateDialog.value) {
        WardrobeTextInputDialog(
            title = LocalizationHelper.localizedLabel("创建衣柜", languageManager.isChinese()),
            label = LocalizationHelper.localizedLabel("衣柜名称", languageManager.isChinese()),
            initial = "",
            onDismiss = { showCreateDialog.value = false },
            onConfirm = { name ->
                viewModel.createWardrobe(name)
                showCreateDialog.value = false
            }
        )
    }

    // Names the outfit built from the items picked in AI outfit mode.
    if (showCreateOutfitDialog.value) {
        WardrobeTextInputDialog(
            title = LocalizationHelper.localizedLabel("AI搭配", languageManager.isChinese()),
            label = LocalizationHelper.localizedLabel("搭配名称", languageManager.isChinese()),
            initial = "",
            onDismiss = { showCreateOutfitDialog.value = false },
            onConfirm = { name ->
                viewModel.createOutfit(OutfitCreate(name = name, clothingIds = selectedClothingIds.value.toList()))
                showCreateOutfitDialog.value = false
                WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x7x1(selectedClothingIds, isSelectionMode, isOutfitSelectMode)()
            }
        )
    }

    // Move dialog. The source wardrobe is read once here and excluded from the choices, so an item
    // cannot be moved into the wardrobe it is already in.
    if (showMoveWardrobeDialog.value) {
        // With no selected wardrobe, fromId is null: nothing is moved, but the selection is still
        // cleared and the dialog closed.
        val fromId = uiState.value.selectedWardrobe?.id
        WardrobeOptionDialog(
            title = LocalizationHelper.localizedLabel("换衣柜", languageManager.isChinese()),
            options = uiState.value.wardrobes.filter { it.id != fromId }.map { it.id to it.name },
            onDismiss = { HideMoveWardrobeDialog(showMoveWardrobeDialog)() },
            onPick = { toId ->
                val items = uiState.value.wardrobeDetail?.clothing_items.orEmpty()
                if (fromId != null) {
                    // Each move needs the item's current position, which is looked up in the
                    // loaded wardrobe detail. An id that is not found there is skipped without a
                    // call. For example, with a selection of {7, 9} where only 7 is listed, one
                    // move is sent.
                    selectedClothingIds.value.forEach { cid ->
                        val pos = items.firstOrNull { it.clothing_id == cid }?.position ?: return@forEach
                        viewModel.moveClothingToWardrobe(fromId, toId, cid, pos)
                    }
                }
                selectedClothingIds.value = emptySet()
                HideMoveWardrobeDialog(showMoveWardrobeDialog)()
            }
        )
    }

    // Change-position dialog. The options pair each entry of WARDROBE_POSITIONS with its localized
    // label, and the picked key is applied to every selected item.
    if (showChangePositionDialog.value) {
        WardrobeOptionDialog(
            title = LocalizationHelper.localizedLabel("换位置", languageManager.isChinese()),
            options = WARDROBE_POSITIONS.map { it to wardrobePositionLabel(it, languageManager.isChinese()) },
            onDismiss = { showChangePositionDialog.value = false },
            onPick = { pos ->
                uiState.value.selectedWardrobe?.id?.let { wid ->
                    selectedClothingIds.value.forEach { viewModel.changeClothingPosition(wid, it, pos) }
                }
                selectedClothingIds.value = emptySet()
                showChangePositionDialog.value = false
            }
        )
    }

    // The dialog works on the filters passed in. Only onApply writes them back, so dismissing it
    // keeps the previous filters.
    if (showWardrobeFilterDialog.value) {
        WardrobeFilterDialog(
            filters = wardrobeFilters.value,
            languageManager = languageManager,
            onDismiss = { showWardrobeFilterDialog.value = false },
            onApply = {
                wardrobeFilters.value = it
                showWardrobeFilterDialog.value = false
            }
        )
    }

    // Receives the four matting states, which the edit bar and the completion callback write to.
    BatchMattingStatus(batchGoodsMattingBusy, mattingWaitHintText, showMattingInfoToast, mattingToastMessage)
}

/** 空闲时的操作栏：筛选、编辑、对比、分析 */
internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x1(
    private val showWardrobeFilterDialog: MutableState<Boolean>,
    private val showEditModeChoiceDialog: MutableState<Boolean>,
    private val isCompareMode: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>,
    private val wardrobeFilters: MutableState<ClothingFilters>,
    private val languageManager: LanguageManager,
    private val onOpenAnalytics: () -> Unit
) {
    /**
     * Idle top bar. The filter label uses the primary color while any filter is active.
     */
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            TextButton(onClick = { showWardrobeFilterDialog.value = true }, contentPadding = topBarButtonPadding()) {
                WardrobeBarLabel(
                    LocalizationHelper.localizedLabel("筛选", languageManager.isChinese()),
                    if (wardrobePositionHasActiveFilters(wardrobeFilters.value)) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                )
            }
            TextButton(onClick = { showEditModeChoiceDialog.value = true }, contentPadding = topBarButtonPadding()) {
                WardrobeBarLabel(LocalizationHelper.localizedLabel("编辑", languageManager.isChinese()), MaterialTheme.colorScheme.onSurface)
            }
            // Entering compare mode always starts from an empty set, so picks from an earlier
            // compare session are not carried over.
            TextButton(onClick = { isCompareMode.value = true; compareIds.value = emptySet() }, contentPadding = topBarButtonPadding()) {
                WardrobeBarLabel(LocalizationHelper.localizedLabel("对比", languageManager.isChinese()), MaterialTheme.colorScheme.primary)
            }
            // The callback comes from the screen and passes the selected wardrobe's id to
            // onNavigateToWardrobeAnalytics; it does nothing when no wardrobe is selected.
            TextButton(onClick = onOpenAnalytics, contentPadding = topBarButtonPadding()) {
                WardrobeBarLabel(LocalizationHelper.localizedLabel("分析", languageManager.isChinese()), MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

/** 编辑模式操作栏：左侧批量操作，右侧全选/删除/退出 */
internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2(
    private val isMaxFontScale: Boolean,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
    private val showDeleteClothingConfirm: MutableState<Boolean>,
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val languageManager: LanguageManager
) {
    /**
     * Edit-mode top bar. Batch actions sit on the left; select-all, delete and exit sit on the
     * right.
     */
    @Composable
    operator fun invoke() {
        // At maximum font scale, smaller padding and a two-line limit keep all six buttons on one
        // row.
        val padding = if (isMaxFontScale) PaddingValues(horizontal = 4.dp, vertical = 2.dp) else topBarButtonPadding()
        val maxLines = if (isMaxFontScale) 2 else 1
        // An empty selection disables move, change position, matting and delete. Select-all and
        // exit stay enabled.
        val hasSel = selectedClothingIds.value.isNotEmpty()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x1x1(selectedClothingIds, showMoveWardrobeDialog),
                    enabled = hasSel,
                    contentPadding = padding
                ) { moveButtonLabel() }
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x2x1(selectedClothingIds, showChangePositionDialog),
                    enabled = hasSel,
                    contentPadding = padding
                ) { changePositionButtonLabel() }
                // Also disabled while batchGoodsMattingBusy is set, so a second batch cannot start
                // until the completion callback clears the flag.
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x5(viewModel, uiState, selectedClothingIds, mattingWaitHintText, batchGoodsMattingBusy, mattingToastMessage, showMattingInfoToast),
                    enabled = hasSel && !batchGoodsMattingBusy.value,
                    contentPadding = padding,
                    content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x6(maxLines)
                )
            }
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                // The select-all closure and its label both read uiState and the selection, so the
                // label can reflect the current selection.
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x1x1(uiState, selectedClothingIds),
                    contentPadding = padding,
                    content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x2(languageManager, maxLines, uiState, selectedClothingIds)
                )
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x3x1(selectedClothingIds, showDeleteClothingConfirm),
                    enabled = hasSel,
                    contentPadding = padding,
                    content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x4(maxLines)
                )
                TextButton(
                    onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x5x1(isWardrobeEditMode, selectedClothingIds),
                    contentPadding = padding,
                    content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x6(maxLines)
                )
            }
        }
    }
}

/** 抠图完成回调：清除忙碌状态并显示结果提示 */
internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x5x1(
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>
) : (String) -> Unit {
    /**
     * Completion counterpart of the busy flag. It clears the flag so the matting button is enabled
     * again, stores the message and then raises the toast flag.
     */
    override fun invoke(msg: String) {
        batchGoodsMattingBusy.value = false
        mattingToastMessage.value = msg
        showMattingInfoToast.value = true
    }
}

/**
 * Shared top bar label style: a single line in bodyMedium at medium weight, with the color chosen
 * by the caller.
 */
@Composable
private fun WardrobeBarLabel(text: String, color: Color) {
    Text(text, color = color, maxLines = 1, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium))
}

/**
 * These labels pass their text directly, with no call to localizedLabel.
 */
@Composable
internal fun moveButtonLabel() = WardrobeBarLabel("换衣柜", MaterialTheme.colorScheme.onSurface)

@Composable
internal fun changePositionButtonLabel() = WardrobeBarLabel("换位置", MaterialTheme.colorScheme.onSurface)

@Composable
internal fun batchMattingButtonLabel() = WardrobeBarLabel("抠图", MaterialTheme.colorScheme.onSurface)

/**
 * Uses the error color to mark delete as destructive.
 */
@Composable
internal fun deleteButtonLabel() = WardrobeBarLabel("删除", MaterialTheme.colorScheme.error)

/** 无衣柜时卡片内容：提示并可创建衣柜 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x1(
    private val showCreateDialog: MutableState<Boolean>
) {
    // Reads the language manager from the composition local here instead of taking it as a
    // constructor argument.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val languageManager = LocalLanguageManager.current
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(LocalizationHelper.localizedLabel("还没有衣柜", languageManager.isChinese()), style = MaterialTheme.typography.titleMedium)
            Button(onClick = WardrobeScreenWardrobeScreenClosure9x1x3x1x1x1x1x1x1(showCreateDialog)) {
                Text(LocalizationHelper.localizedLabel("创建衣柜", languageManager.isChinese()))
            }
        }
    }
}

/** 衣柜切换行：每个衣柜一个标签，末尾为新建 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x2(
    private val surfaceVariant: Color,
    private val showCreateDialog: MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val colorScheme: ColorScheme,
    private val uiState: State<WardrobeUiState>,
    private val viewModel: WardrobeViewModel
) : (LazyListScope) -> Unit {
    /**
     * Adds one chip per wardrobe, keyed by id. Lazy lists require unique keys, so two wardrobes
     * with the same id would fail here.
     */
    override fun invoke(scope: LazyListScope) {
        // A chip is selected when its id matches selectedWardrobe's id. With no selected wardrobe,
        // none are selected.
        scope.items(uiState.value.wardrobes, key = Wardrobe::id) { wardrobe ->
            FilterChip(
                selected = wardrobe.id == uiState.value.selectedWardrobe?.id,
                onClick = { viewModel.selectWardrobe(wardrobe) },
                label = { Text(wardrobe.name) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = surfaceVariant,
                    selectedContainerColor = colorScheme.primaryContainer
                )
            )
        }
        // Trailing chip that is never shown as selected. It only opens the create dialog, and the
        // Add icon carries the localized label as its description.
        scope.item {
            FilterChip(
                selected = false,
                onClick = { showCreateDialog.value = true },
                label = { Icon(Icons.Default.Add, LocalizationHelper.localizedLabel("创建衣柜", languageManager.isChinese())) },
                colors = FilterChipDefaults.filterChipColors(containerColor = surfaceVariant)
            )
        }
    }
}

/** 对比模式点击：切换选中，最多 4 件 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x1x1(
    private val compareIds: MutableState<Set<Int>>
) : (Int) -> Unit {
    /**
     * Toggles an id, with the set capped at four. For example, with {1,2,3,4}, tapping 5 leaves
     * the set unchanged and tapping 2 gives {1,3,4}.
     */
    override fun invoke(id: Int) {
        compareIds.value = if (id in compareIds.value) compareIds.value - id
        else if (compareIds.value.size < 4) compareIds.value + id
        else compareIds.value
    }
}

/** 编辑/选择模式点击：切换选中 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x2x1(
    private val selectedClothingIds: MutableState<Set<Int>>
) : (Int) -> Unit {
    /**
     * Plain toggle with no cap. Tapping the same id twice returns the set to what it was.
     */
    override fun invoke(id: Int) {
        selectedClothingIds.value = if (id in selectedClothingIds.value) selectedClothingIds.value - id else selectedClothingIds.value + id
    }
}

/** 从当前衣柜移除单件服饰 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x3(
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>
) : (com.raldano.management.data.model.WardrobeClothing) -> Unit {
    /**
     * Does nothing when no wardrobe is selected. Otherwise it removes the item by clothing_id from
     * that wardrobe.
     */
    override fun invoke(item: com.raldano.management.data.model.WardrobeClothing) {
        val wid = uiState.value.selectedWardrobe?.id ?: return
        viewModel.removeClothingFromWardrobe(wid, item.clothing_id)
    }
}

/** 打开当前衣柜的某个位置页 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x4x1(
    private val onNavigateToPosition: (Int, String) -> Unit,
    private val uiState: State<WardrobeUiState>
) : (String) -> Unit {
    /**
     * Needs a selected wardrobe. Without one the tap is ignored and the navigation callback is not
     * called.
     */
    override fun invoke(position: String) {
        val wid = uiState.value.selectedWardrobe?.id ?: return
        onNavigateToPosition(wid, position)
    }
}

/** 打开“添加到位置”对话框并加载可选服饰 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x5(
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val showAddToPositionDialog: MutableState<Pair<Int, String>?>,
    private val addToPositionSelectedIds: MutableState<Set<Int>>
) : (String) -> Unit {
    /**
     * Clears the previous picks before opening the dialog, so no ids are carried over from another
     * slot. It then starts the load that the dialog's spinner waits for.
     */
    override fun invoke(position: String) {
        val wid = uiState.value.selectedWardrobe?.id ?: return
        addToPositionSelectedIds.value = emptySet()
        showAddToPositionDialog.value = wid to position
        viewModel.loadAllClothingForAdd()
    }
}

/** 长按进入编辑模式 */
internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x6x1(
    private val isWardrobeEditMode: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only turns edit mode on. Leaving it is handled elsewhere.
     */
    override fun invoke() {
        isWardrobeEditMode.value = true
    }
}

internal object WardrobeScreenWardrobeScreenClosure40x5x1x3x2 : (String) -> Unit {
    override fun invoke(p1: String) {}
}

/**
 * TrailingIcon is an experimental Material 3 API, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WardrobeScreenWardrobeScreenClosure40x5x1x3x3(
    private val typeFilterExpanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arrow icon reflects the current expanded flag.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = typeFilterExpanded.value)
    }
}

internal class WardrobeScreenWardrobeScreenClosure40x5x1x3x4x1(
    private val typeFilterExpanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * Collapses the type menu without changing the filter.
     */
    override fun invoke() {
        typeFilterExpanded.value = false
    }
}

internal class WardrobeScreenWardrobeScreenClosure40x5x1x3x5x1x1(
    private val label: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Text of a single type option.
        Text(label)
    }
}

internal class WardrobeScreenWardrobeScreenClosure40x5x1x3x5x1x2x1(
    private val type: String,
    private val addToPositionTypeFilter: MutableState<String>,
    private val typeFilterExpanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * Applies the picked type, which re-filters the add grid on the next recomposition, and then
     * closes the menu.
     */
    override fun invoke() {
        addToPositionTypeFilter.value = type
        typeFilterExpanded.value = false
    }
}
