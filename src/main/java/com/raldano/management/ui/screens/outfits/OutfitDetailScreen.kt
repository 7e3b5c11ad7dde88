/*
 * Screen for one outfit: a grid of its clothing, a view/edit toggle, two delete dialogs, a
 * multi-select occasion picker, a replace-slot dialog with filters, and a dialog for logging a
 * wear. All UI state lives in remembered `MutableState`s that are passed into handler classes,
 * which change them on click. Effects keyed on the outfit id, the loaded outfit, the open slot and
 * the chosen wardrobe load data as those values change. Opening the replace dialog sets its type
 * filter from the slot and loads candidates, which are filtered in two stages before being shown.
 * The list helpers at the end build the clothing-id lists that clearing or replacing a slot
 * produces.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.OutfitClothing
import com.raldano.management.data.model.OutfitDeleteCheck
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.util.Config
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.getDisplayName
import com.raldano.management.util.preferGoodsMattingThumbnails
import java.time.LocalDate

/** 替换弹窗的部位筛选：(筛选值, 显示名) */
private val replacePositionOptions = listOf(
    "" to "全部", "上装（普通、外套）" to "上装（普通、外套）", "上装（普通）" to "上装（普通）",
    "上装（外套）" to "上装（外套）", "内搭" to "内搭", "下装（裙子、裤子）" to "下装（裙子、裤子）",
    "连衣裙;连体裤" to "连衣裙/连体裤", "包包" to "包包", "鞋" to "鞋", "配饰" to "配饰", "其他" to "其他"
)

/**
 * Maps a grid slot key to the type filter the replace dialog starts with. Each value matches a
 * first element of `replacePositionOptions`, so the dropdown shows its label: "dress" gives
 * "连衣裙;连体裤", shown as "连衣裙/连体裤".
 */
private val slotTypeFilters = mapOf(
    "outer" to "上装（外套）", "top" to "上装（普通）", "accessories" to "配饰", "dress" to "连衣裙;连体裤",
    "bottom" to "下装（裙子、裤子）", "inner" to "内搭", "shoes" to "鞋", "bags" to "包包"
)

/**
 * Slot names for the replace dialog title. An unknown key gives an empty name, so the title
 * becomes just "替换".
 */
private val slotLabels = mapOf(
    "outer" to "外套", "top" to "上装", "accessories" to "配饰", "dress" to "连衣裙",
    "bottom" to "下装", "inner" to "内搭", "shoes" to "鞋子", "bags" to "包包"
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutfitDetailScreen(
    outfitId: Int,
    onBackClick: () -> Unit,
    onItemClick: (Int) -> Unit = OutfitDetailScreenOutfitDetailScreenClosure,
    onEditClick: (Int) -> Unit = OutfitDetailScreenOutfitDetailScreenClosure2,
    onDeleteSuccess: () -> Unit = {},
    viewModel: OutfitDetailViewModel = hiltViewModel()
) {
    // Reads from `uiState.value` during composition, so each new state from the view model
    // recomposes the screen.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val languageManager = LocalLanguageManager.current
    // Read once per composition and passed to every image so that all thumbnails use the same
    // source choice.
    val preferMatting = preferGoodsMattingThumbnails()
    // This scope is tied to the screen's composition and is handed to the top-bar actions together
    // with the delete-check state.
    val deleteScope = rememberCoroutineScope()
    // The caller is notified first, and the screen then navigates back.
    val onDeleted = { onDeleteSuccess(); onBackClick() }
    val isEditMode = remember { mutableStateOf(false) }
    val editName = remember { mutableStateOf("") }
    val editDescription = remember { mutableStateOf("") }
    val editSeason = remember { mutableStateOf("") }
    val editOccasion = remember { mutableStateOf("") }
    // Holds the counts of the last delete check. Both delete dialogs reset it to null when they
    // close.
    val deleteCheckResult = remember { mutableStateOf<OutfitDeleteCheck?>(null) }
    val showWearLogsDeleteDialog = remember { mutableStateOf(false) }
    val showSimpleDeleteDialog = remember { mutableStateOf(false) }
    val showOccasionDialog = remember { mutableStateOf(false) }
    // Null means the replace dialog is closed; otherwise it holds the slot key being replaced, so
    // this one state is both the open flag and the slot.
    val showReplaceSlotDialog = remember { mutableStateOf<String?>(null) }
    val replaceSlotTypeFilter = remember { mutableStateOf("") }
    // The chosen wardrobe id, null meaning any wardrobe. The effect below turns it into the id set
    // held in `replaceWardrobeIdSet`.
    val replaceWardrobeFilterId = remember { mutableStateOf<Int?>(null) }
    val replaceColorFilter = remember { mutableStateOf("") }
    val replaceStyleFilter = remember { mutableStateOf("") }
    val replaceAestheticVisual = remember { mutableStateOf("") }
    val replaceAestheticWarmCool = remember { mutableStateOf("") }
    val replaceAestheticStructure = remember { mutableStateOf("") }
    val replaceAestheticTrend = remember { mutableStateOf("") }
    val replaceWardrobeIdSet = remember { mutableStateOf<Set<Int>?>(null) }
    // Single pick for ordinary slots; the accessory slot uses the id set below, because only it
    // allows several picks.
    val replaceSlotSelectedId = remember { mutableStateOf<Int?>(null) }
    val replaceSlotSelectedAccessoryIds = remember { mutableStateOf(emptySet<Int>()) }
    val showLogWearDialog = remember { mutableStateOf(false) }
    // `LocalDate.now()` is read only at first composition and kept after that, so the log dialog
    // starts at that day even if the screen stays open longer.
    val selectedWearDate = remember { mutableStateOf(LocalDate.now()) }
    val wearNotes = remember { mutableStateOf("") }

    // Keyed on `outfitId`, so a different id reloads the outfit and recompositions alone do not.
    LaunchedEffect(outfitId) { viewModel.loadOutfit(outfitId) }
    // Out of edit mode the fields follow the loaded outfit, so a replace or clear keeps its name and the rest.
    LaunchedEffect(uiState.value.outfit) {
        // While the user is editing, these fields are left alone so their typing is not
        // overwritten.
        if (!isEditMode.value) {
            OutfitDetailScreenOutfitDetailScreenClosure8x2x1x1(isEditMode, uiState, editName, editDescription, editSeason, editOccasion)()
        }
    }
    // Keyed on the dialog state, so this also runs when the dialog closes; a null slot returns at
    // once.
    LaunchedEffect(showReplaceSlotDialog.value) {
        val slot = showReplaceSlotDialog.value ?: return@LaunchedEffect
        // The type filter starts narrowed to the slot, for example "shoes" gives "鞋". An unknown
        // slot gives "", which is the "全部" option.
        replaceSlotTypeFilter.value = slotTypeFilters[slot].orEmpty()
        viewModel.loadClothingForReplace()
        viewModel.loadWardrobesIfNeeded()
    }
    LaunchedEffect(replaceWardrobeFilterId.value) {
        // A chosen wardrobe's clothing ids replace the set, and clearing the choice sets it back
        // to null. This runs again each time the id changes.
        replaceWardrobeIdSet.value = replaceWardrobeFilterId.value?.let { viewModel.fetchWardrobeClothingIds(it) }
    }

    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text(uiState.value.outfit?.name ?: "搭配详情", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = OutfitDetailScreenOutfitDetailScreenClosure8x1(onBackClick),
                actions = OutfitDetailScreenOutfitDetailScreenClosure8x2(
                    isEditMode, uiState, editName, editDescription, editSeason, editOccasion, viewModel, outfitId,
                    context, deleteScope, deleteCheckResult, showWearLogsDeleteDialog, showSimpleDeleteDialog
                )
            )
        }
    ) { padding ->
        val outfit = uiState.value.outfit
        // With no outfit yet, a spinner shows while loading, then the error text, or empty text if
        // there is no error.
        if (outfit == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (uiState.value.isLoading) CircularProgressIndicator() else Text(uiState.value.error ?: "")
            }
        } else {
            // The grid is rebuilt only when the outfit instance changes, not on every
            // recomposition.
            val gridDisplay = remember(outfit) { OutfitClothingPickerFilterUtils.buildNineGridDisplay(outfit.clothingItems) }
            // Cell 3 is passed on as the dress, and the last arguments use cell 6, or cell 7 when
            // cell 6 is empty, and then cell 8.
            val dress = gridDisplay.cells[3]
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // An error is still shown above the content after the outfit has loaded.
                uiState.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                BoxWithConstraints(
                    Modifier.fillMaxWidth().aspectRatio(0.85f),
                    content = OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1(
                        gridDisplay, preferMatting, showReplaceSlotDialog, onItemClick, 0, isEditMode,
                        dress, gridDisplay.cells[6] ?: gridDisplay.cells[7], gridDisplay.cells[8]
                    )
                )
                // Edit mode swaps the read-only details for text fields backed by the edit states.
                if (isEditMode.value) {
                    OutlinedTextField(editName.value, { editName.value = it }, Modifier.fillMaxWidth(), label = { Text("名称") })
                    OutlinedTextField(editDescription.value, { editDescription.value = it }, Modifier.fillMaxWidth(), label = { Text("描述") })
                    OutlinedTextField(editSeason.value, { editSeason.value = it }, Modifier.fillMaxWidth(), label = { Text("季节") })
                    // The occasion field cannot be typed into; it changes only through the "选择"
                    // dialog.
                    OutlinedTextField(
                        editOccasion.value, {}, Modifier.fillMaxWidth(), readOnly = true, label = { Text("场合") },
                        trailingIcon = { TextButton(onClick = { showOccasionDialog.value = true }) { Text("选择") } }
                    )
                } else {
                    outfit.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    outfit.season?.let { Text("季节：$it", style = MaterialTheme.typography.bodySmall) }
                    outfit.occasion?.let { Text("场合：$it", style = MaterialTheme.typography.bodySmall) }
                    Text("穿着次数：${outfit.wearCount}", style = MaterialTheme.typography.bodySmall)
                    // The log dialog reuses the date and notes already in state, so a dismissed
                    // dialog reopens with the same values.
                    Button(onClick = { showLogWearDialog.value = true }) { Text("记录穿着") }
                }
            }
        }
    }

    if (showOccasionDialog.value) {
        // Parses the semicolon-separated occasions, trimming and dropping blanks: "工作; 日常;" gives
        // [工作, 日常].
        val currentList = editOccasion.value.split(";").map { it.trim() }.filter { it.isNotEmpty() }
        AlertDialog(
            onDismissRequest = OutfitDetailScreenOutfitDetailScreenClosure9x8x1(showOccasionDialog),
            dismissButton = { OutfitDetailScreenOutfitDetailScreenClosure9x9(showOccasionDialog)() },
            confirmButton = OutfitDetailScreenOutfitDetailScreenClosure9x10(showOccasionDialog),
            title = { Text("选择场合") },
            text = {
                Column {
                    // The six fixed choices are checked against `currentList`. The row click and
                    // the checkbox each get a handler built from that list and the option.
                    listOf("工作", "居家", "约会", "日常", "运动", "旅行").forEach { opt ->
                        val checked = opt in currentList
                        Row(
                            Modifier.fillMaxWidth().clickable(onClick = OutfitDetailScreenOutfitDetailScreenClosure9x11x1x1x1(currentList, checked, opt, editOccasion)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(checked, OutfitDetailScreenOutfitDetailScreenClosure9x11x1x1x2x1(currentList, opt, editOccasion))
                            Text(opt)
                        }
                    }
                }
            }
        )
    }

    // Copied into a local so that it can be smart-cast to non-null inside the dialog.
    val check = deleteCheckResult.value
    // The counts dialog needs both the flag and a check result; with either missing, nothing is
    // shown.
    if (showWearLogsDeleteDialog.value && check != null) {
        AlertDialog(
            onDismissRequest = { showWearLogsDeleteDialog.value = false; deleteCheckResult.value = null },
            confirmButton = OutfitDetailScreenOutfitDetailScreenClosure9x17(viewModel, outfitId, onDeleted, showWearLogsDeleteDialog, deleteCheckResult),
            dismissButton = OutfitDetailScreenOutfitDetailScreenClosure9x18(showWearLogsDeleteDialog, deleteCheckResult),
            title = { Text("删除搭配") },
            text = OutfitDetailScreenOutfitDetailScreenClosure9x19(check.wearLogsCount, check.postsCount)
        )
    }

    if (showSimpleDeleteDialog.value) {
        // One reset used for dismiss, cancel and confirm, so both flags are always cleared
        // together.
        val close = { showSimpleDeleteDialog.value = false; deleteCheckResult.value = null }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteOutfit(outfitId, false) { onDeleted() }
                    close()
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = close) { Text("取消") } },
            title = { Text("删除搭配") },
            text = { Text("确定删除该搭配吗？") }
        )
    }

    val slot = showReplaceSlotDialog.value
    if (slot != null) {
        // The candidate list comes from the view model; it is filled by the load started when the
        // dialog opened.
        val all = uiState.value.clothingListForReplace
        // First stage: wardrobe and slot type. An empty type filter skips the type test, so every
        // type passes.
        val typeWardrobeFiltered = all.filter {
            OutfitClothingPickerFilterUtils.matchesWardrobeFilter(it, replaceWardrobeIdSet.value) &&
                (replaceSlotTypeFilter.value.isBlank() || OutfitClothingPickerFilterUtils.matchesTypeFilter(it, replaceSlotTypeFilter.value))
        }
        // Second stage adds color, style and the four aesthetic filters. The first-stage list goes
        // to the filter panel and this one to the pick list and the replace button.
        val filteredList = typeWardrobeFiltered.filter {
            OutfitClothingPickerFilterUtils.matchesColorFilter(it, replaceColorFilter.value) &&
                OutfitClothingPickerFilterUtils.matchesStyleFilter(it, replaceStyleFilter.value) &&
                OutfitClothingPickerFilterUtils.matchesAllAestheticFilters(
                    it, replaceAestheticVisual.value, replaceAestheticWarmCool.value,
                    replaceAestheticStructure.value, replaceAestheticTrend.value
                )
        }
        // Only the accessory slot allows picking several items; every other slot takes one.
        val isAccessoryMulti = slot == "accessories"
        // One reset for the slot, the selections and every filter. Cancel and dismiss both use it,
        // so the next opening starts clean.
        val close = OutfitDetailScreenOutfitDetailScreenClosure9x20x1x1(
            showReplaceSlotDialog, replaceSlotTypeFilter, replaceSlotSelectedId, replaceSlotSelectedAccessoryIds,
            replaceWardrobeFilterId, replaceColorFilter, replaceStyleFilter, replaceAestheticVisual,
            replaceAestheticWarmCool, replaceAestheticStructure, replaceAestheticTrend, replaceWardrobeIdSet
        )
        AlertDialog(
            onDismissRequest = close,
            title = { Text("替换${slotLabels[slot].orEmpty()}") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5(
                        typeWardrobeFiltered, languageManager, replaceAestheticVisual, replaceAestheticWarmCool,
                        replaceAestheticStructure, replaceAestheticTrend, uiState, replacePositionOptions,
                        replaceSlotTypeFilter, replaceWardrobeFilterId, replaceColorFilter, replaceStyleFilter,
                        filteredList, isAccessoryMulti, replaceSlotSelectedAccessoryIds, replaceSlotSelectedId, preferMatting
                    )()
                }
            },
            confirmButton = {
                Row {
                    // The clear handler gets the edit fields along with the slot and outfit id, so
                    // the outfit's name and other details go with the update.
                    TextButton(
                        onClick = OutfitDetailScreenOutfitDetailScreenClosure9x20x2x1x1(
                            slot, viewModel, outfitId, uiState, editName, editDescription, editSeason, editOccasion,
                            showReplaceSlotDialog, replaceSlotTypeFilter, replaceSlotSelectedId, replaceSlotSelectedAccessoryIds,
                            replaceWardrobeFilterId, replaceColorFilter, replaceStyleFilter, replaceWardrobeIdSet
                        )
                    ) { Text("清空") }
                    // The replace handler gets the filtered list and both kinds of selection, and
                    // uses the multi-select flag to choose between them.
                    TextButton(
                        onClick = OutfitDetailScreenOutfitDetailScreenClosure9x20x2x1x2(
                            isAccessoryMulti, filteredList, slot, viewModel, outfitId, uiState,
                            replaceSlotSelectedAccessoryIds, replaceSlotSelectedId, editName, editDescription, editSeason,
                            editOccasion, showReplaceSlotDialog, replaceSlotTypeFilter, replaceWardrobeFilterId,
                            replaceColorFilter, replaceStyleFilter, replaceWardrobeIdSet
                        )
                    ) { Text("替换") }
                }
            },
            dismissButton = { TextButton(onClick = close) { Text("取消") } }
        )
    }

    // Confirming sends the outfit id, date and notes to `logWear`, with a completion handler that
    // holds the context and the dialog and notes states.
    if (showLogWearDialog.value) {
        LogWearDialog(
            date = selectedWearDate.value,
            onDateChange = OutfitDetailScreenOutfitDetailScreenClosure9x21x1(selectedWearDate),
            notes = wearNotes.value,
            onNotesChange = OutfitDetailScreenOutfitDetailScreenClosure9x22x1(wearNotes),
            onDismiss = OutfitDetailScreenOutfitDetailScreenClosure9x23x1(showLogWearDialog),
            onConfirm = {
                viewModel.logWear(
                    outfitId, selectedWearDate.value, wearNotes.value,
                    OutfitDetailScreenOutfitDetailScreenClosure9x24x1(context, viewModel, outfitId, showLogWearDialog, wearNotes)
                )
            }
        )
    }
}

/** 选择穿着日期（逐日切换）并填写备注。 */
@Composable
internal fun LogWearDialog(
    date: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    notes: String,
    onNotesChange: (String) -> Unit = OutfitDetailScreenLogWearDialogClosure3x1x1,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Each arrow moves the date by exactly one day, with no lower or upper limit.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("记录穿着") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { onDateChange(date.minusDays(1)) }) { Icon(Icons.Default.ChevronLeft, "前一天") }
                    Text(date.toString(), Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                    IconButton(onClick = { onDateChange(date.plusDays(1)) }) { Icon(Icons.Default.ChevronRight, "后一天") }
                }
                OutlinedTextField(notes, onNotesChange, Modifier.fillMaxWidth(), label = { Text("备注（可选）") })
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text("保存") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}

/** 九宫格的一格：有单品时显示图片，空格显示部位名；编辑模式加边框。 */
@Composable
internal fun OutfitDetailGridCell(
    modifier: Modifier,
    clothing: Clothing?,
    label: String?,
    isEditMode: Boolean,
    preferMatting: Boolean,
    onClick: () -> Unit
) {
    // The border shows only in edit mode and only on cells that have a slot label. The click
    // handler applies whether or not the cell has an item.
    Box(
        modifier.padding(2.dp)
            .then(if (isEditMode && label != null) Modifier.border(1.dp, MaterialTheme.colorScheme.outline) else Modifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // An item shows its image. With no item, the label is shown if there is one; with neither,
        // the cell is blank.
        if (clothing != null) {
            // A null URL from `Config.getImageUrl` becomes an empty string, because the image
            // takes a non-null URL.
            CachedAsyncImage(
                Config.getImageUrl(clothing.listPreviewRawPath(preferMatting)) ?: "",
                contentDescription = clothing.getDisplayName(),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        } else if (label != null) {
            Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** 叠放格（配饰/内搭）：纵向排列多件，点单件进详情，点空白处替换；编辑模式下点哪里都替换。 */
@Composable
internal fun OutfitDetailGridStackCell(
    modifier: Modifier,
    items: List<Clothing>,
    label: String,
    isEditMode: Boolean,
    preferMatting: Boolean,
    onClick: () -> Unit,
    onItemClick: (Int) -> Unit
) {
    // Unlike the single cell, the border shows in edit mode whether or not the cell has a label.
    Column(
        modifier.padding(2.dp)
            .then(if (isEditMode) Modifier.border(1.dp, MaterialTheme.colorScheme.outline) else Modifier)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The label shows only when the stack is empty; stacked items hide it.
        if (items.isEmpty()) {
            Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Each image takes an equal share of the height through `weight(1f)`. In edit mode images
        // have no click handler of their own, so a tap goes to the column's `onClick`.
        items.forEach { c ->
            CachedAsyncImage(
                Config.getImageUrl(c.listPreviewRawPath(preferMatting)) ?: "",
                contentDescription = c.getDisplayName(),
                modifier = Modifier.fillMaxWidth().weight(1f).then(if (isEditMode) Modifier else Modifier.clickable { onItemClick(c.id) }),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/** 去掉某部位的单品后的 id 列表（按 displayOrder）。 */
internal fun buildClearedClothingIds(items: List<OutfitClothing>, positionKey: String): List<Int> =
    items.sortedBy { it.displayOrder }
        .filter { OutfitClothingPickerFilterUtils.wardrobePositionForNineGrid(it.clothing) != positionKey }
        .map { it.clothing.id }

/** 用 newIds 替换某部位的单品后的 id 列表。 */
internal fun buildReplacedClothingIds(items: List<OutfitClothing>, positionKey: String, newIds: List<Int>): List<Int> =
    (buildClearedClothingIds(items, positionKey) + newIds).distinct()

/** 无连衣裙时第二格为鞋子：编辑模式替换，否则进详情。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x2x1(
    private val dress: Clothing?,
    private val shoes: Clothing?,
    private val editMode: MutableState<Boolean>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val onNavigateToClothingDetail: (Int) -> Unit
) : () -> Unit {
    // When a dress is present, a tap does nothing. Without a dress, edit mode opens the shoes
    // replace dialog, and otherwise the shoes' detail opens if there are shoes.
    override fun invoke() {
        if (editMode.value && dress == null) {
            showReplaceSlotDialog.value = "shoes"
        } else if (dress == null) {
            shoes?.let { onNavigateToClothingDetail(it.id) }
        }
    }
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x3x1(
    private val bags: Clothing?,
    private val editMode: MutableState<Boolean>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val onNavigateToClothingDetail: (Int) -> Unit
) : () -> Unit {
    /**
     * In edit mode the tap opens the bags replace dialog even when the cell is empty. Outside edit
     * mode, an empty cell does nothing.
     */
    override fun invoke() {
        if (editMode.value) {
            showReplaceSlotDialog.value = "bags"
        } else {
            bags?.let { onNavigateToClothingDetail(it.id) }
        }
    }
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x2x1(
    private val menuOpen: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Stores the expanded value reported by the dropdown box, so tapping the field opens or closes
     * the menu.
     */
    override fun invoke(expanded: Boolean) {
        menuOpen.value = expanded
    }
}

/**
 * The same class serves as the expanded handler of a second dropdown.
 */
internal typealias OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x4x1 = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x2x1

/** 部位筛选下拉：选中项写入 replaceSlotTypeFilter。 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x3(
    private val positionOptions: List<Pair<String, String>>,
    private val positionMenuOpen: MutableState<Boolean>,
    private val replaceSlotTypeFilter: MutableState<String>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) = with(scope) {
        // Shows the label for the current filter value: "" shows "全部". A value missing from the
        // options is shown as it is.
        OutlinedTextField(
            value = positionOptions.firstOrNull { it.first == replaceSlotTypeFilter.value }?.second ?: replaceSlotTypeFilter.value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().menuAnchor(),
            readOnly = true,
            label = { Text("部位") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = positionMenuOpen.value) }
        )
        // A pick writes the raw value, not the label, then closes the menu; the filtered list
        // updates on the next composition.
        ExposedDropdownMenu(expanded = positionMenuOpen.value, onDismissRequest = { positionMenuOpen.value = false }) {
            positionOptions.forEach { (value, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    replaceSlotTypeFilter.value = value
                    positionMenuOpen.value = false
                })
            }
        }
    }
}

internal object OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x2 : (String) -> Unit {
    /**
     * No-op change handler for a read-only field; its value changes only through menu picks.
     */
    override fun invoke(value: String) = Unit
}

@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x3(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x4x1(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Closes the menu without changing any filter.
        expanded.value = false
    }
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x1x1(
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * The "all wardrobes" choice sets the id to null, and the wardrobe effect then resets the id
     * set to null.
     */
    override fun invoke() {
        replaceWardrobeFilterId.value = null
        expanded.value = false
    }
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x2x1(
    private val wardrobe: Wardrobe
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(wardrobe.name)
}

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5x5x2x2(
    private val wardrobe: Wardrobe,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * Picking a wardrobe stores its id; the wardrobe effect then fetches that wardrobe's clothing
     * ids for the first filter stage.
     */
    override fun invoke() {
        replaceWardrobeFilterId.value = wardrobe.id
        expanded.value = false
    }
}
