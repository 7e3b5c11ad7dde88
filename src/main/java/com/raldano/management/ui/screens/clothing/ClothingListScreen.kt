/*
 * Draws the clothing list screen. It collects the view model's UI state and the upload task list,
 * keeps every dialog, mode and selection flag in remembered MutableState values, and renders the
 * same clothing list as a grid, a list or a large single-column view. Item taps go to detail
 * navigation, the compare set or the selection set, depending on which mode flag is on. Each
 * dialog, toast and the failure report is drawn after the Scaffold while its flag is true.
 * AddToWardrobeDialog only reports the chosen AddToWardrobeTarget back into the screen's state,
 * where the confirm callback reads it. The lower part supplies the cards, style tag colors,
 * keyword-based outfit-slot classification, a Canvas scrollbar for the grid and a box-built
 * scrollbar for the list.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Wardrobe
import kotlin.Triple
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.raldano.management.data.model.Clothing
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.platform.LocalConfiguration
import com.raldano.management.ui.theme.DesignSystem
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import com.raldano.management.util.getDisplayName
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import com.raldano.management.ui.components.PinnedImage
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.components.ErrorToast
import com.raldano.management.ui.components.InfoToast
import com.raldano.management.ui.components.SuccessToast
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper

// Small helpers that read and write the Compose state values held by the clothing list screen.
private fun <T> MutableState<T>.read(): T = value

/**
 * Assigning value on a Compose MutableState schedules recomposition of every composable that read
 * it, so these wrappers behave exactly like direct .value access.
 */
private fun <T> MutableState<T>.write(value: T) {
    this.value = value
}

/**
 * Each named wrapper below only forwards to read or write. The name records which flag or
 * collection it touches, and a read during composition subscribes the caller just as a direct
 * .value read would.
 */
private fun readSelectedIds(state: MutableState<Set<Int>>) = state.read()

private fun readPendingIds(state: MutableState<Set<Int>>) = state.read()

private fun readSearchActive(state: MutableState<Boolean>) = state.read()

private fun writeSearchActive(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readSearchQuery(state: MutableState<String>) = state.read()

private fun readDeleteDialogOpen(state: MutableState<Boolean>) = state.read()

private fun writeDeleteDialogOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readConfirmOpen(state: MutableState<Boolean>) = state.read()

private fun writeConfirmOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readEditOpen(state: MutableState<Boolean>) = state.read()

private fun writeEditOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readDetailsOpen(state: MutableState<Boolean>) = state.read()

private fun writeDetailsOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readSaveEnabled(state: MutableState<Boolean>) = state.read()

private fun writeSaveEnabled(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readPageIndex(state: MutableState<Int>) = state.read()

private fun writePageIndex(
    state: MutableState<Int>,
    value: Int,
) = state.write(value)

private fun readMenuExpanded(state: MutableState<Boolean>) = state.read()

private fun writeMenuExpanded(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

/**
 * Each Triple holds the clothing id, name and reason in that order; the failure dialog
 * destructures it the same way and ignores the id.
 */
private fun readTriples(state: MutableState<List<Triple<Int, String, String>>>) = state.read()

private fun readPickerOpen(state: MutableState<Boolean>) = state.read()

private fun writePickerOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readRenameOpen(state: MutableState<Boolean>) = state.read()

private fun writeRenameOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readShareOpen(state: MutableState<Boolean>) = state.read()

private fun writeShareOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readImportOpen(state: MutableState<Boolean>) = state.read()

private fun writeImportOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readTitleText(state: MutableState<String>) = state.read()

/**
 * The wardrobe list read here is what AddToWardrobeDialog shows as its rows of existing wardrobes.
 */
private fun readWardrobes(state: MutableState<List<Wardrobe>>) = state.read()

private fun readAddTarget(state: MutableState<AddToWardrobeTarget>) = state.read()

/**
 * 我的衣物列表：筛选/排序栏、对比与勾选批量操作、三种展示方式和上传入口
 */
@Composable
fun ClothingListScreen(
    onNavigateToDetail: (Int) -> Unit,
    onNavigateToCompare: (List<Int>) -> Unit = ClothingListScreenClothingListScreenClosure,
    onNavigateToBatchUpload: () -> Unit = ClothingListScreenClothingListScreenClosure2,
    onNavigateToUploadProgress: () -> Unit = ClothingListScreenClothingListScreenClosure3,
    onRecommendClick: (Int) -> Unit = ClothingListScreenClothingListScreenClosure4,
    clothingRefreshTrigger: Int = 0,
    viewModel: ClothingListViewModel = hiltViewModel()
) {
    // collectAsState turns the view model's flow into Compose State. Every read of uiState.value
    // below subscribes this composable, so each new emission redraws the toolbar, error line, list
    // and dialogs.
    val uiState = viewModel.uiState.collectAsState()
    val languageManager = LocalLanguageManager.current
    // Read once per composition; every hard-coded label on this screen picks its Chinese or
    // English text with this flag.
    val isChinese = languageManager.isChinese()
    // True when at least one upload task has status RECOGNIZING; a task list with one RECOGNIZING
    // entry among others gives true, and an empty list gives false. The result goes to the
    // floating action button content.
    val isUploadingAny = UploadTaskStore.tasks.collectAsState().value.any { it.status == UploadTaskStatus.RECOGNIZING }
    // The scope is bound to this composition and is handed to the add-to-wardrobe confirm
    // callback, so coroutines started with it are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Plain remember keeps these values across recompositions but not across activity recreation,
    // so the view mode and all flags below return to their initial values then.
    val viewMode = remember { mutableStateOf(ViewMode.GRID) }
    val showFilterDialog = remember { mutableStateOf(false) }
    val showSortDialog = remember { mutableStateOf(false) }
    val showUploadMenu = remember { mutableStateOf(false) }
    // Compare mode and selection mode are separate flags with separate id sets; item tap routing
    // checks compare mode first.
    val isCompareMode = remember { mutableStateOf(false) }
    val compareIds = remember { mutableStateOf(emptySet<Int>()) }
    val isSelectionMode = remember { mutableStateOf(false) }
    val selectedIds = remember { mutableStateOf(emptySet<Int>()) }
    // Set to "wardrobe" or "delete" by the toolbar buttons that enter selection mode, null
    // otherwise; it goes to the top bar content together with the selection set.
    val selectionAction = remember { mutableStateOf<String?>(null) }
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    // A counter rather than a flag: the LaunchedEffect keyed on its value restarts whenever the
    // number changes, so each new value starts a fresh run of that effect and cancels the previous
    // one.
    val addToWardrobeDialogRequested = remember { mutableStateOf(0) }
    val showAddToWardrobeDialog = remember { mutableStateOf(false) }
    val wardrobes = remember { mutableStateOf(emptyList<Wardrobe>()) }
    // Null means no target has been chosen; AddToWardrobeDialog keeps its confirm button disabled
    // in that case.
    val addToWardrobeSelectedTarget = remember { mutableStateOf<AddToWardrobeTarget?>(null) }
    val addToWardrobeFailList = remember { mutableStateOf(emptyList<Triple<Int, String, String>>()) }
    val showAddToWardrobeFailDialog = remember { mutableStateOf(false) }
    // One message string is shared by the three toast kinds, so whichever toast flag is on shows
    // the text written last.
    val toastMessage = remember { mutableStateOf("") }
    val showSuccessToast = remember { mutableStateOf(false) }
    val showErrorToast = remember { mutableStateOf(false) }
    val showInfoToast = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition; it receives the view model, the wardrobe list and the selected target state.
    LaunchedEffect(Unit, block = ClothingListScreenClothingListScreenClosure10x10(viewModel, wardrobes, addToWardrobeSelectedTarget))
    // Restarted on every change of the dialog flag, that is when the dialog opens and again when
    // it closes, cancelling any run still in progress.
    LaunchedEffect(showAddToWardrobeDialog.value, block = ClothingListScreenClothingListScreenClosure10x11(viewModel, showAddToWardrobeDialog, wardrobes, addToWardrobeSelectedTarget))
    // Keyed on the request counter, so each new counter value relaunches it; it is given both the
    // counter and the dialog's visibility flag.
    LaunchedEffect(addToWardrobeDialogRequested.value, block = ClothingListScreenClothingListScreenClosure10x12x1(addToWardrobeDialogRequested, showAddToWardrobeDialog))
    // The caller changes clothingRefreshTrigger to make this effect run again; with the default 0
    // left unchanged it runs only on first composition.
    LaunchedEffect(clothingRefreshTrigger, block = ClothingListScreenClothingListScreenClosure10x13(clothingRefreshTrigger, viewModel))

    // The top bar content receives both mode flags, both id sets, the delete dialog flag, the
    // add-to-wardrobe request counter and the info toast states, so actions started there write
    // straight into this screen's state.
    Scaffold(
        topBar = ClothingListScreenClothingListScreenClosure10x1(
            showFilterDialog, showSortDialog, languageManager, uiState, isCompareMode, compareIds, onNavigateToCompare,
            showInfoToast, toastMessage, isSelectionMode, selectedIds, addToWardrobeDialogRequested, showDeleteConfirmDialog, selectionAction
        ),
        floatingActionButton = ClothingListScreenClothingListScreenClosure10x2(showUploadMenu, isUploadingAny, languageManager)
    ) { paddingValues ->
        val compareToggle = ClothingListScreenClothingListScreenItemClickHandlerClosure10x3x1x1x1(compareIds)
        // This toggle is passed to all three views as onSelectToggle whatever the current mode is.
        val selectToggle = ClothingListScreenClothingListScreenClosure10x3x1x5x1(selectedIds)
        // 对比模式下点选加入对比，勾选模式下点选切换勾选，否则打开详情
        val onItemClick: (Int) -> Unit = when {
            // Order matters: if compare mode and selection mode were both on, a tap would toggle
            // the compare set, not the selection. With neither on, the id goes straight to detail
            // navigation.
            isCompareMode.value -> compareToggle
            // Item taps in selection mode use a different closure from the selectToggle handed to
            // the views, though both are built around the same selected id set.
            isSelectionMode.value -> ClothingListScreenClothingListScreenItemClickHandlerClosure10x3x1x2x1(selectedIds)
            else -> onNavigateToDetail
        }
        // Turns compare mode on before toggling, so tapping a card's compare control from the
        // normal screen enters compare mode and adds that id in one step; later taps toggle the id
        // through the same compareToggle.
        val onCompareToggle: (Int) -> Unit = { id -> isCompareMode.value = true; compareToggle(id) }
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The mode toolbar is hidden while compare or selection mode is active.
            if (!isCompareMode.value && !isSelectionMode.value) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Steps to the next ViewMode by ordinal and wraps with the modulo; with three
                    // modes, ordinal 2 gives (2 + 1) % 3 = 0, the first declared mode.
                    TextButton(onClick = { viewMode.value = ViewMode.values()[(viewMode.value.ordinal + 1) % ViewMode.values().size] }) {
                        Text(
                            when (viewMode.value) {
                                ViewMode.GRID -> if (isChinese) "网格" else "Grid"
                                ViewMode.LIST -> if (isChinese) "列表" else "List"
                                ViewMode.LARGE -> if (isChinese) "大图" else "Large"
                            }
                        )
                    }
                    // The weighted spacer takes all leftover width, pushing the three action
                    // buttons to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(onClick = { isCompareMode.value = true }) { Text(LocalizationHelper.localizedLabel("对比", isChinese)) }
                    // Both batch buttons enter the same selection mode and differ only in the
                    // action string they store.
                    TextButton(onClick = { isSelectionMode.value = true; selectionAction.value = "wardrobe" }) { Text(LocalizationHelper.localizedLabel("加入衣柜", isChinese)) }
                    TextButton(onClick = { isSelectionMode.value = true; selectionAction.value = "delete" }) { Text(LocalizationHelper.localizedLabel("删除", isChinese)) }
                }
            }
            // The error line is drawn above whatever follows, so an error can show together with
            // an already loaded list.
            uiState.value.errorMessage?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
            val clothingList = uiState.value.clothingList
            // The spinner replaces the content only while loading with nothing to show yet; a
            // reload while items are present keeps the current list on screen.
            if (uiState.value.isLoading && clothingList.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else if (clothingList.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(if (isChinese) "暂无服装" else "No clothing yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            } else when (viewMode.value) {
                // All three layouts get the same list and callbacks. Each layout keeps its own
                // scroll state inside, so switching mode starts the new layout at its top.
                ViewMode.GRID -> ClothingGridView(
                    clothingList = clothingList, onItemClick = onItemClick, compareIds = compareIds.value, selectedIds = selectedIds.value,
                    onCompareToggle = onCompareToggle, onSelectToggle = selectToggle, onRecommendClick = onRecommendClick,
                    modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)
                )
                ViewMode.LIST -> ClothingListView(
                    clothingList = clothingList, onItemClick = onItemClick, compareIds = compareIds.value, selectedIds = selectedIds.value,
                    onCompareToggle = onCompareToggle, onSelectToggle = selectToggle, onRecommendClick = onRecommendClick,
                    modifier = Modifier.fillMaxSize()
                )
                ViewMode.LARGE -> ClothingLargeView(
                    clothingList = clothingList, onItemClick = onItemClick, compareIds = compareIds.value, selectedIds = selectedIds.value,
                    onCompareToggle = onCompareToggle, onSelectToggle = selectToggle, onRecommendClick = onRecommendClick,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    // The upload menu dialog has an empty confirm button; its whole body comes from the closure
    // given the navigation callbacks, and dismissing goes through a closure given the menu flag.
    if (showUploadMenu.value) {
        AlertDialog(
            onDismissRequest = ClothingListScreenClothingListScreenClosure10x4x1(showUploadMenu),
            confirmButton = {},
            text = ClothingListScreenClothingListScreenClosure10x5(languageManager, showUploadMenu, onNavigateToBatchUpload, 0, onNavigateToUploadProgress)
        )
    }
    // FilterDialog receives the active filters and the list as currently loaded; onApply goes to a
    // closure holding the view model and onDismiss to one holding the dialog flag.
    if (showFilterDialog.value) {
        FilterDialog(
            languageManager = languageManager,
            filters = uiState.value.filters,
            clothingList = uiState.value.clothingList,
            onApply = ClothingListScreenClothingListScreenClosure10x7(viewModel),
            onDismiss = ClothingListScreenClothingListScreenClosure10x6x1(showFilterDialog)
        )
    }
    // The sort dialog starts from the filters' current sort_by and order; its apply closure also
    // receives the sort dialog flag along with the view model and UI state.
    if (showSortDialog.value) {
        SortDialog(
            languageManager = languageManager,
            currentSortBy = uiState.value.filters.sort_by,
            currentOrder = uiState.value.filters.order,
            onApply = ClothingListScreenClothingListScreenClosure10x9(viewModel, uiState, showSortDialog),
            onDismiss = ClothingListScreenClothingListScreenClosure10x8x1(showSortDialog)
        )
    }
    // Read through the wrapper, which is the same as reading .value, so clearing the flag anywhere
    // recomposes the dialog away.
    if (readDeleteDialogOpen(showDeleteConfirmDialog)) {
        AlertDialog(
            onDismissRequest = ClothingListScreenClothingListScreenClosure10x14x1(showDeleteConfirmDialog),
            title = { Text("确认删除") },
            text = ClothingListScreenClothingListScreenClosure10x17(selectedIds),
            confirmButton = ClothingListScreenClothingListScreenClosure10x15(viewModel, selectedIds, showDeleteConfirmDialog, toastMessage, showSuccessToast, showErrorToast),
            dismissButton = ClothingListScreenClothingListScreenClosure10x16(showDeleteConfirmDialog)
        )
    }
    // The confirm closure receives the coroutine scope, the target, the selected ids, the
    // wardrobes, the UI state, the dialog flag, both success and error toasts and the failure list
    // with its dialog flag, so confirming can write its outcome back into any of them.
    if (showAddToWardrobeDialog.value) {
        AddToWardrobeDialog(
            wardrobes = readWardrobes(wardrobes),
            selectedTarget = addToWardrobeSelectedTarget.value,
            onTargetSelected = ClothingListScreenClothingListScreenClosure10x18x1(addToWardrobeSelectedTarget),
            onConfirm = ClothingListScreenClothingListScreenClosure10x19(
                coroutineScope, addToWardrobeSelectedTarget, selectedIds, viewModel, wardrobes, toastMessage, showErrorToast,
                uiState, showAddToWardrobeDialog, showSuccessToast, addToWardrobeFailList, showAddToWardrobeFailDialog
            ),
            onDismiss = ClothingListScreenClothingListScreenClosure10x20x1(showAddToWardrobeDialog)
        )
    }
    // The body is capped at 400dp and scrolls, so a long failure list does not stretch the dialog
    // past that height.
    if (showAddToWardrobeFailDialog.value) {
        AlertDialog(
            onDismissRequest = { showAddToWardrobeFailDialog.value = false },
            title = { Text("以下服装未能加入衣柜") },
            text = {
                Column(modifier = Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState())) {
                    // Each failure prints as name and reason joined by a full-width colon; the id
                    // in the first slot is discarded.
                    readTriples(addToWardrobeFailList).forEach { (_, name, reason) -> Text("$name：$reason") }
                }
            },
            confirmButton = { TextButton(onClick = { showAddToWardrobeFailDialog.value = false }) { Text("知道了") } }
        )
    }
    // Each toast's dismiss callback clears only its own flag and leaves toastMessage unchanged; if
    // two flags were on at once, both toasts would show the same text.
    if (showSuccessToast.value) SuccessToast(toastMessage.value) { showSuccessToast.value = false }
    if (showErrorToast.value) ErrorToast(toastMessage.value) { showErrorToast.value = false }
    if (showInfoToast.value) InfoToast(toastMessage.value) { showInfoToast.value = false }
}

/**
 * Lets the user pick where selected items go: a new wardrobe named in the text field, an existing
 * wardrobe, one of three season options or one of three gender options. The choice is hoisted: the
 * parent passes selectedTarget in, and every row or radio tap reports a new AddToWardrobeTarget
 * through onTargetSelected, while only the typed name lives here. Confirm is enabled when a target
 * is chosen and, for a new wardrobe, its trimmed name is not blank.
 */
@Composable
internal fun AddToWardrobeDialog(
    wardrobes: List<Wardrobe>,
    selectedTarget: AddToWardrobeTarget?,
    onTargetSelected: (AddToWardrobeTarget) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Local to the dialog, so the typed name starts empty each time the dialog enters composition
    // again.
    var newName by remember { mutableStateOf("") }
    // The trimmed form is what a NewName target carries, so "  Work  " is stored as "Work".
    val nameToUse = newName.trim()
    // A new wardrobe needs a non-blank name; any other target only needs to be chosen.
    val isValid = selectedTarget != null && when (selectedTarget) {
        is AddToWardrobeTarget.NewName -> nameToUse.isNotBlank()
        else -> true
    }
    // Confirm and dismiss go straight to the parent; the dialog itself clears neither the
    // selection nor the typed name.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("\u52a0\u5165\u8863\u67dc") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("\u5df2\u6709\u8863\u67dc / \u65b0\u5efa", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Tapping the row or its radio selects NewName with the name typed so far, even if
                // it is still empty; confirm then stays disabled until the text is non-blank.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onTargetSelected(AddToWardrobeTarget.NewName(nameToUse)) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    RadioButton(
                        selected = selectedTarget is AddToWardrobeTarget.NewName,
                        onClick = { onTargetSelected(AddToWardrobeTarget.NewName(nameToUse)) }
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        // Typing updates the selection only when NewName is already selected, so
                        // text entered while another target is chosen does not take the selection
                        // away. For example, with Existing(3) selected, typing "Work" keeps
                        // Existing(3); tapping the new-name radio then selects NewName("Work").
                        BasicTextField(
                            value = newName,
                            onValueChange = { v ->
                                newName = v
                                if (selectedTarget is AddToWardrobeTarget.NewName) {
                                    // Trims v directly because nameToUse still holds the previous
                                    // text until the next composition.
                                    onTargetSelected(AddToWardrobeTarget.NewName(v.trim()))
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                            decorationBox = { inner ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(40.dp)
                                        .padding(horizontal = 12.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    inner()
                                    // The hint is drawn over the field only while the raw text is
                                    // empty; text of only spaces hides it even though the trimmed
                                    // name is blank.
                                    if (newName.isEmpty()) Text("\u8f93\u5165\u540d\u79f0", style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                        )
                    }
                }
                // One row per wardrobe; a row counts as selected when the target is Existing with
                // the same id, so two wardrobes sharing an id would both show as selected.
                wardrobes.forEach { w ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onTargetSelected(AddToWardrobeTarget.Existing(w.id)) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selectedTarget is AddToWardrobeTarget.Existing && selectedTarget.wardrobeId == w.id,
                            onClick = { onTargetSelected(AddToWardrobeTarget.Existing(w.id)) }
                        )
                        Text(w.name, modifier = Modifier.padding(start = 8.dp))
                    }
                }
                // The parent holds a single target, so picking a season or gender here replaces
                // any wardrobe or new-name choice, and the other way round.
                Text("\u6309\u5b63\u8282\u5f52\u7c7b", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The season options are fixed strings, and a Season target carries the string
                    // itself, so finding the selected one is a plain string comparison.
                    listOf("\u6625\u79cb", "\u590f", "\u51ac").forEach { season ->
                        Row(
                            modifier = Modifier.clickable { onTargetSelected(AddToWardrobeTarget.Season(season)) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = selectedTarget is AddToWardrobeTarget.Season && selectedTarget.season == season,
                                onClick = { onTargetSelected(AddToWardrobeTarget.Season(season)) }
                            )
                            Text(season, modifier = Modifier.padding(start = 4.dp))
                        }
                    }
                }
                Text("\u6309\u6027\u522b\u5f52\u7c7b", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Gender options follow the same pattern, and a Gender target carries the
                    // chosen string itself.
                    listOf("\u4e2d\u6027", "\u5973", "\u7537").forEach { gender ->
                        Row(
                            modifier = Modifier.clickable { onTargetSelected(AddToWardrobeTarget.Gender(gender)) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = selectedTarget is AddToWardrobeTarget.Gender && selectedTarget.gender == gender,
                                onClick = { onTargetSelected(AddToWardrobeTarget.Gender(gender)) }
                            )
                            Text(gender, modifier = Modifier.padding(start = 4.dp))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = isValid) { Text("\u786e\u5b9a") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("\u53d6\u6d88") }
        }
    )
}

/**
 * Reports whether any filter narrows the list: a non-blank search, a clothing type, a brand, or a
 * field and a value given together. A field without a value counts as inactive, so field "color"
 * with a blank value and nothing else gives false; isNullOrBlank treats null and whitespace-only
 * entries alike.
 */
internal fun hasActiveFilters(filters: ClothingFilters): Boolean {
    return filters.search.isNotBlank() ||
        !filters.clothing_type.isNullOrBlank() ||
        !filters.brand.isNullOrBlank() ||
        (!filters.field.isNullOrBlank() && !filters.value.isNullOrBlank())
}

// Picks the outfit slot from the clothing type first, then falls back to keywords in the category.
fun determinePosition(clothing: Clothing): String {
    // A null type or category becomes an empty string, so every keyword test below fails and such
    // an item falls through to the default slot.
    val clothingType = clothing.clothing_type ?: ""
    val category = clothing.category ?: ""
    // Lowercasing only changes Latin letters; the Chinese keywords below match the same with or
    // without it.
    val catLower = category.lowercase()

    // Checks run in order and the first hit wins, with clothing type examined before category.
    // This inner-wear test needs an exact match after trimming, while every later test only needs
    // the keyword somewhere in the text.
    if (clothingType.trim() == "内搭") return "inner"
    // Because of the order, a type containing both a bottom keyword and a dress keyword is
    // classified as bottom.
    if (clothingType.contains("下装") || clothingType.contains("裙子") || clothingType.contains("裤子")) return "bottom"
    if (clothingType.contains("连衣裙") || clothingType.contains("连体裤")) return "dress"
    // Only clothing type can make an item shoes; category is never tested for a shoe keyword.
    if (clothingType.contains("鞋")) return "shoes"

    // Outerwear keywords are tested before accessory keywords, so a category containing one of
    // each is classified as outer.
    if (catLower.contains("外套") || catLower.contains("大衣") || catLower.contains("夹克") ||
        catLower.contains("风衣") || catLower.contains("羽绒服") || catLower.contains("棉服") ||
        catLower.contains("西装") || catLower.contains("开衫") || catLower.contains("呢子") || catLower.contains("毛呢")) return "outer"

    // Single-character keywords such as 包 match any category that contains that character
    // anywhere.
    if (catLower.contains("包") || catLower.contains("帽子") || catLower.contains("围巾") ||
        catLower.contains("手套") || catLower.contains("腰带") || catLower.contains("首饰") || catLower.contains("配饰")) return "accessories"

    // Everything unmatched, including items with an empty type and category, is treated as a top.
    return "top"
}

/**
 * Draws the grid scrollbar on a Canvas and lets a drag on it act on the grid; thumb size and
 * position come from the item count and the first visible index, not from pixel offsets.
 */
@Composable
internal fun VerticalScrollbar(
    state: androidx.compose.foundation.lazy.grid.LazyGridState,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    // LazyGridState scroll calls are suspend functions, so the drag handler receives this scope
    // along with the item count and grid state.
    val scope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = modifier.pointerInput(state, itemCount) {
            detectDragGestures(onDrag = ClothingListScreenVerticalScrollbarClosure1x1(itemCount, state, scope))
        }
    ) {
        // Skips drawing for an empty list, which also avoids dividing by zero below.
        if (itemCount <= 0) return@BoxWithConstraints

        // The fraction is the first visible index over the item count, e.g. index 30 of 120 gives
        // 0.25; since the last index is count minus one, it stays just under 1.
        val fraction = (state.firstVisibleItemIndex.toFloat() / itemCount.toFloat()).coerceIn(0f, 1f)
        // Thumb covers one item's share of the track, but never less than 24dp nor more than half the track.
        val thumbHeightDp = (maxHeight / itemCount.toFloat()).coerceAtLeast(24.dp).coerceAtMost(maxHeight * 0.5f)
        // With a 600dp track and 120 items, 600 / 120 = 5dp is raised to 24dp, and the thumb's top
        // sits at (600 − 24) × 0.25 = 144dp. On a track under 48dp the half-track cap is applied
        // last and wins over the 24dp floor.
        val thumbOffsetDp = (maxHeight - thumbHeightDp) * fraction

        val density = LocalDensity.current
        val color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
        val offsetPx = with(density) { thumbOffsetDp.toPx() }
        // A floor of 4 pixels keeps the thumb visible if its dp height converts to almost nothing.
        val heightPx = with(density) { thumbHeightDp.toPx() }.coerceAtLeast(4f)
        val strokeWidthPx = with(density) { 2.dp.toPx() }
        val cornerRadiusPx = with(density) { 4.dp.toPx() }
        val horizontalPaddingPx = with(density) { 4.dp.toPx() }

        // Remembered with every drawing input as a key, so a new draw lambda is built only when
        // the color, a size or the offset changes, as it does on scroll.
        val onDraw: DrawScope.() -> Unit = remember(color, strokeWidthPx, offsetPx, cornerRadiusPx, heightPx, horizontalPaddingPx) {
            ClothingListScreenVerticalScrollbarClosure2x1x1(color, strokeWidthPx, offsetPx, cornerRadiusPx, heightPx, horizontalPaddingPx)
        }

        // The Canvas fills the box, so the drawing gets the full track height that maxHeight
        // measured.
        Canvas(
            modifier = Modifier
                .fillMaxSize(),
            onDraw = onDraw
        )
    }
}

/**
 * Shows the clothing as a fixed-column lazy grid with the Canvas scrollbar laid over its end edge.
 * Each card is told whether its id is in the compare set and in the selection set, and its taps
 * are forwarded with that id to the screen's callbacks.
 */
@Composable
fun ClothingGridView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // 根据屏幕宽度确定网格列数
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Column count follows the whole screen width, not this composable's width; a 700dp screen
    // gives 3 columns even if the grid itself is narrower.
    val columns = when {
        screenWidthDp >= 840 -> 4 // 宽度 >= 840dp 使用4列
        screenWidthDp >= 600 -> 3 // 宽度 >= 600dp 使用3列
        else -> 2 // 其余使用2列
    }
    
    // 使用rememberLazyGridState保持滚动状态
    val gridState = rememberLazyGridState()
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Placed first in the Box, so the scrollbar added after it overlays the grid's end edge.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(
                start = 0.dp,
                top = DesignSystem.Spacing.lg,
                end = 0.dp,
                bottom = DesignSystem.Page.bottom
            ),
            verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.md)
        ) {
            // Keyed by id, so cards keep their state when the list reorders; lazy layouts throw
            // when two items share a key, so ids must be unique within the list.
            items(
                items = clothingList,
                key = { clothing -> clothing.id }
            ) { clothing ->
                ClothingGridItem(
                    clothing = clothing,
                    isSelected = compareIds.contains(clothing.id),
                    isSelectedForWardrobe = selectedIds.contains(clothing.id),
                    onClick = { onItemClick(clothing.id) },
                    onCompareClick = { onCompareToggle(clothing.id) },
                    onSelectForWardrobeClick = { onSelectToggle(clothing.id) },
                    onRecommendClick = { onRecommendClick(clothing.id) }
                )
            }
        }
        // Added only for a non-empty list; VerticalScrollbar also checks this itself.
        if (clothingList.isNotEmpty()) {
            VerticalScrollbar(
                state = gridState,
                itemCount = clothingList.size,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(8.dp)
            )
        }
    }
}

// Excerpt of ClothingListScreen.kt: this part holds the ClothingGridItem composable,
// which draws one clothing card with its selection state, name and style tags.
// Listed members used here, declared in other parts:
//   fun getStyleTagColor(styleTag: String): Pair<Color, Color>

@Composable
fun ClothingGridItem(
    clothing: Clothing,
    onClick: () -> Unit,
    isSelected: Boolean = false, // 是否被选中（删除模式）
    isSelectedForWardrobe: Boolean = false, // 是否被选中添加到衣柜（生成模式）
    onCompareClick: () -> Unit = ClothingListScreenClothingGridItemClosure, // 对比按钮回调
    onSelectForWardrobeClick: () -> Unit = ClothingListScreenClothingGridItemClosure2, // 选中添加到衣柜回调
    onRecommendClick: () -> Unit = ClothingListScreenClothingGridItemClosure3 // 推荐按钮回调
) {
    // 统一的圆角形状 - 从 DesignSystem 获取
    val cardShape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
    
    // Stacks the clickable card, the name and the style tags with small spacing; the card's inner
    // content comes from a closure given the clothing and both selection flags.
    Column(
        modifier = Modifier.fillMaxWidth(), // 列填充父容器宽度
        verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm) // 使用 DesignSystem 间距
    ) {
        // 卡片框
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 2.dp,
                    shape = cardShape // 使用统一圆角形状
                ), // 卡片填充宽度
            shape = cardShape, // 统一圆角形状
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // 使用 BoxWithConstraints 来获取实际可用的高度
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().clickable(
                    onClick = onClick
                ), // 整个卡片可点击
                content = ClothingListScreenClothingGridItemClosure4x1x1(clothing, isSelectedForWardrobe, isSelected)
            )
        }
        
        // 卡片框外下方 - 显示名称
        val displayName = clothing.getDisplayName()
        // Kept to one ellipsized line so long names do not change card heights within a grid row.
        Text(
            text = displayName, // 显示文本
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1, // 最大行数
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, // 超出部分省略
            color = MaterialTheme.colorScheme.onSurface // 内容颜色
        )
        
        // 风格标签显示
        // 解析风格标签字段（格式：标签;标签;标签）
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp), // 标签之间间距
            verticalAlignment = Alignment.CenterVertically // 垂直居中
        ) {
            // A null style_tags field shows no tags. take(3) runs before blank parts are dropped,
            // so "a;;b;c" shows only a and b, because the empty middle part uses one of the three
            // slots.
            clothing.style_tags?.let { tags ->
                val tagList = tags.split(";").take(3) // 最多显示3个标签
                tagList.forEach { tag ->
                    val trimmedTag = tag.trim()
                    if (trimmedTag.isNotBlank()) {
                        // 根据风格类型使用不同颜色
                        val (containerColor, contentColor) = getStyleTagColor(trimmedTag)
                        
                        Text(
                            text = trimmedTag, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, color = contentColor, // 使用对应的内容颜色
                            modifier = Modifier
                            .background(
                                color = containerColor, // 使用对应的背景颜色
                                shape = RoundedCornerShape(4.dp) // 圆角边框
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp) // 内边距
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a style tag to a container and content color pair by keyword. The tag is trimmed and
 * lowercased so English keywords match in any case, e.g. "Vintage Look" hits the vintage branch.
 * Branches are tested top to bottom and the first hit wins: a tag containing both 复古 and 运动 gets
 * the brown pair, and broad single-character keywords such as 甜 or 简 catch any tag that contains
 * them.
 */
fun getStyleTagColor(styleTag: String): Pair<Color, Color> {
    val tag = styleTag.trim().lowercase()
    
    // 按风格关键词选择柔和的配色方案
    return when {
        // 甜美/可爱/少女系：柔和的粉色调
        tag.contains("甜美") || tag.contains("可爱") || tag.contains("少女") ||
        tag.contains("甜") || tag.contains("萌") -> {
            // The first color is the chip background at low alpha and the second the text color;
            // both callers destructure the pair in that order.
            Pair(
                Color(1.0f, 0.71f, 0.76f, alpha = 0.20f), // 非常柔和的浅粉
                Color(1.0f, 0.41f, 0.71f)  // 柔和粉色
            )
        }
        
        // 极简/简约：柔和的灰色
        tag.contains("简约") || tag.contains("极简") || tag.contains("简") ||
        tag.contains("简洁") || tag.contains("简单") -> {
            // The background is a lighter grey at low alpha and the text a darker grey.
            Pair(
                Color(0.56f, 0.56f, 0.58f, alpha = 0.15f), // 柔和灰色
                Color(0.39f, 0.39f, 0.40f)  // 深灰
            )
        }
        
        // 复古：棕色调
        tag.contains("复古") || tag.contains("怀旧") || tag.contains("古典") ||
        tag.contains("vintage") -> {
            // The same brown is used for both, so only the alpha separates background from text.
            Pair(
                Color(0.55f, 0.27f, 0.07f, alpha = 0.15f), // 柔和棕色
                Color(0.55f, 0.27f, 0.07f)
            )
        }
        
        // 时尚/潮流/前卫：深色调
        tag.contains("时尚") || tag.contains("潮流") || tag.contains("前卫") ||
        tag.contains("fashion") -> {
            // The background is black at 0.10 alpha and the text near-black.
            Pair(
                Color(0.0f, 0.0f, 0.0f, alpha = 0.10f), // 非常柔和的黑色
                Color(0.11f, 0.11f, 0.12f) // 黑色标签背景
            )
        }
        
        // 运动/动感/活力：橙色调
        tag.contains("运动") || tag.contains("动感") || tag.contains("活力") ||
        tag.contains("sport") -> {
            // This and the following branches use one RGB for both colors, with the background at
            // 0.15 alpha and the text fully opaque.
            Pair(
                Color(1.0f, 0.58f, 0.0f, alpha = 0.15f), // 橙色
                Color(1.0f, 0.58f, 0.0f)
            )
        }
        
        // 休闲/舒适/轻松：绿色调
        tag.contains("休闲") || tag.contains("舒适") || tag.contains("轻松") ||
        tag.contains("casual") -> {
            Pair(
                Color(0.2f, 0.78f, 0.35f, alpha = 0.15f), // 绿色
                Color(0.2f, 0.78f, 0.35f)
            )
        }
        
        // 文艺/清新/小清新：紫色调
        tag.contains("文艺") || tag.contains("清新") || tag.contains("小清新") ||
        tag.contains("文青") -> {
            Pair(
                Color(0.69f, 0.32f, 0.87f, alpha = 0.15f), // 紫色
                Color(0.69f, 0.32f, 0.87f)
            )
        }
        
        // 优雅/高贵/典雅：紫蓝色调
        tag.contains("优雅") || tag.contains("高贵") || tag.contains("典雅") ||
        tag.contains("elegant") -> {
            Pair(
                Color(0.35f, 0.34f, 0.84f, alpha = 0.15f), // 紫蓝色
                Color(0.35f, 0.34f, 0.84f)
            )
        }
        
        // 性感/妩媚/成熟：红色调
        tag.contains("性感") || tag.contains("妩媚") || tag.contains("成熟") ||
        tag.contains("sexy") -> {
            Pair(
                Color(1.0f, 0.23f, 0.19f, alpha = 0.15f), // 红色
                Color(1.0f, 0.23f, 0.19f)
            )
        }
        
        // 默认：蓝色调
        else -> {
            // Any tag that matches no keyword, including English words not listed above, gets the
            // blue pair with a 0.10 alpha background.
            Pair(
                Color(0.0f, 0.48f, 1.0f, alpha = 0.10f), // 蓝色（非常柔和）
                Color(0.0f, 0.48f, 1.0f)
            )
        }
    }
}


/**
 * 服装列表视图，右侧带滚动进度条
 * 使用 key 提升 LazyColumn 滚动性能
 */
@Composable
fun ClothingListView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Created here so the LazyColumn and its scrollbar read the same scroll state.
    val listState = rememberLazyListState()

    Box(modifier = modifier) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = DesignSystem.Spacing.lg
            ),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Keyed by id as in the grid, so ids must be unique within the list.
            items(
                items = clothingList,
                key = { clothing -> clothing.id }
            ) { clothing ->
                // 在每个项目之后添加分隔线，最后一个项目后也添加
                Column {
                    // Unlike the grid, the list card's isSelected is true for ids in either set,
                    // so its check badge shows in both compare and selection modes.
                    ClothingListItem(
                        clothing = clothing,
                        onClick = { onItemClick(clothing.id) },
                        isSelected = clothing.id in compareIds || clothing.id in selectedIds,
                        isSelectedForWardrobe = clothing.id in selectedIds,
                        onSelectForWardrobeClick = {
                            if (selectedIds.isNotEmpty()) {
                                // Routes by whether any id is selected: with at least one, the tap
                                // toggles selection; with none, it goes to onCompareToggle, which
                                // on the main screen also turns compare mode on.
                                onSelectToggle(clothing.id)
                            } else {
                                onCompareToggle(clothing.id)
                            }
                        },
                        onRecommendClick = { onRecommendClick(clothing.id) }
                    )
                    // The divider tone follows DesignSystem.isDarkTheme rather than the Material
                    // color scheme.
                    Divider(
                        color = if (com.raldano.management.ui.theme.DesignSystem.isDarkTheme) {
                            Color.White.copy(alpha = 0.1f)
                        } else {
                            Color(0xFFE5E7EB).copy(alpha = 0.3f) // 浅色边框颜色
                        },
                        thickness = 0.5.dp
                    )
                }
            }
        }
        
        // 右侧累计滚动进度条
        if (clothingList.isNotEmpty()) {
            // Placed like the grid scrollbar, but this one is built from boxes instead of a
            // Canvas.
            VerticalScrollbarForList(
                listState = listState,
                itemCount = clothingList.size,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(8.dp)
            )
        }
    }
}

/**
 * 滚动进度条组件（累计滚动进度条）
 * 直接使用可见项的索引来计算，确保能响应滚动
 */
@Composable
private fun VerticalScrollbarForList(
    listState: LazyListState,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    // Draws nothing for an empty list.
    if (itemCount == 0) return
    
    // 直接从 listState.layoutInfo 获取可见项信息，确保能响应滚动
    val layoutInfo = listState.layoutInfo
    // layoutInfo is read during composition, which subscribes this composable to layout changes so
    // it recomposes as the list scrolls.
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    
    // 使用可见项的索引来计算滚动进度，确保能响应滚动事件
    val firstVisibleIndex = if (visibleItemsInfo.isNotEmpty()) {
        // Before the first layout there are no visible items and the index falls back to 0.
        visibleItemsInfo.first().index
    } else {
        0
    }
    
    // 累计滚动进度：基于索引的百分比（0-1）
    val scrollProgress = if (itemCount > 1) {
        // Progress is the first visible index over the last index, e.g. index 24 of 50 items gives
        // 24 / 49 ≈ 0.49; a single item gives 0.
        val maxIndex = (itemCount - 1).toFloat()
        (firstVisibleIndex.toFloat() / maxIndex).coerceIn(0f, 1f)
    } else {
        0f
    }
    
    // 进度条长度：基于可见项数量（可见项越少，进度条越短）
    val visibleCount = visibleItemsInfo.size
    // The thumb's share is visible items over total, clamped to 0.1..1: 6 of 60 gives 0.1, 3 of 60
    // gives 0.05 raised to 0.1, and no visible items yields a full-length thumb.
    val preciseProgress = if (itemCount > 0 && visibleCount > 0) {
        (visibleCount.toFloat() / itemCount.toFloat()).coerceIn(0.1f, 1f)
    } else {
        1f
    }
    
    // 右侧完全贴边：进度指示器直接从右侧边缘开始，无额外边距
    val scrollbarWidth = 4.dp
    // The track is a fixed 400dp whatever the list's height, centred vertically by the outer box.
    val minThumbHeight = 80.dp // 最小高度
    val trackHeight = 400.dp // 进度条轨道高度
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // 进度条容器（固定高度，不填充整个屏幕，完全贴右边）
        Box(
            modifier = Modifier
                .padding(start = 0.dp) // 完全贴边，无边距
                .width(scrollbarWidth)
                .height(trackHeight)
        ) {
            // 进度条背景（轨道）：浅灰色
            Box(
                modifier = Modifier
                    .width(scrollbarWidth)
                    .height(trackHeight)
                    .background(
                        color = Color(0xFFD1D5DB).copy(alpha = 0.3f), // 浅灰色背景
                        shape = RoundedCornerShape(scrollbarWidth / 2)
                    )
            )
            
            // 进度条滑块（根据 preciseProgress 控制高度）
            val thumbHeight = if (preciseProgress < 1f) {
                // 当不能全部显示时，根据内容比例计算
                // 但设置最小高度，确保可以清楚看到
                (trackHeight * preciseProgress).coerceAtLeast(minThumbHeight)
            } else {
                // When every item is visible the thumb fills the track.
                trackHeight
            }
            
            // Example: 0.1 × 400dp = 40dp is raised to the 80dp minimum, and with progress 0.49
            // the thumb starts (400 − 80) × 0.49 ≈ 157dp down. A full-length thumb stays at the
            // top.
            val thumbTopPadding = if (thumbHeight < trackHeight) {
                // 使用累计滚动进度计算位置（0-1），确保能响应滚动和初始状态
                (trackHeight - thumbHeight) * scrollProgress
            } else {
                0.dp
            }
            
            // Padding comes before height and background, so the coloured area is exactly
            // thumbHeight tall and starts thumbTopPadding below the track's top.
            Box(
                modifier = Modifier
                    .width(scrollbarWidth)
                    .padding(top = thumbTopPadding) // 根据累计滚动进度显示，从顶部开始
                    .height(thumbHeight)
                    .background(
                        color = Color(0xFFD1D5DB).copy(alpha = 1.0f), // 完全不透明的浅灰色
                        shape = RoundedCornerShape(scrollbarWidth / 2)
                    )
            )
        }
    }
}

// Large view: a single-column grid of clothing items, with selection, compare and recommend callbacks.
@Composable
fun ClothingLargeView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // A fixed single column in a lazy grid; unlike the other two layouts it draws no scrollbar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keyed by id, so the same uniqueness rule holds here as in the other layouts.
        items(
            items = clothingList,
            key = { clothing -> clothing.id }
        ) { clothing ->
            ClothingLargeItem(
                clothing = clothing,
                onClick = { onItemClick(clothing.id) },
                isSelected = compareIds.contains(clothing.id),
                isSelectedForWardrobe = selectedIds.contains(clothing.id),
                onCompareClick = { onCompareToggle(clothing.id) },
                onSelectForWardrobeClick = { onSelectToggle(clothing.id) },
                onRecommendClick = { onRecommendClick(clothing.id) }
            )
        }
    }
}

// Large clothing card: shows the item's first image, its display name, a selection badge
// and the recommend / compare chips.
@Composable
fun ClothingLargeItem(
    clothing: Clothing,
    onClick: () -> Unit,
    isSelected: Boolean = false,
    isSelectedForWardrobe: Boolean = false,
    onCompareClick: () -> Unit = {},
    onSelectForWardrobeClick: () -> Unit = {},
    onRecommendClick: () -> Unit = {}
) {
    // The whole card is clickable; the recommend and compare chips sit inside the same Box and
    // take their own clicks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable(onClick = onClick)
    ) {
        Column {
            // A null images field skips the image area. Kotlin's split returns at least one
            // element, so any non-null value, even an empty one, passes its first ";" segment to
            // PinnedImage.
            clothing.images?.split(";")?.firstOrNull()?.let { imagePath ->
                Box(modifier = Modifier.fillMaxWidth().height(300.dp).padding(vertical = 8.dp)) {
                    // onClick is passed to PinnedImage as well, so a tap on the image leads to the
                    // same action as a tap on the card.
                    PinnedImage(imagePath, null, Modifier.fillMaxSize(), onClick)
                    // The badge shows when the id is in either the compare set or the selection
                    // set.
                    if (isSelectedForWardrobe || isSelected) {
                        Box(
                            modifier = Modifier.zIndex(1f).align(Alignment.TopEnd).padding(8.dp).size(28.dp)
                                .background(MaterialTheme.colorScheme.primary, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.Check, contentDescription = "已选", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                }
            }
            // The name uses a fixed dark color instead of the theme's onSurface.
            Text(
                text = clothing.getDisplayName(),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color(0xFF1F2937),
                style = MaterialTheme.typography.titleLarge
            )
        }
        // Declared after the Column, so the chips draw on top of the image at the card's top-end
        // corner.
        Row(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)) {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xFFFFD700).copy(alpha = 0.9f)).clickable { onRecommendClick() }.padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text("推荐", color = Color.White, style = MaterialTheme.typography.labelSmall)
            }
            // The chip's background and label follow isSelected, which here means membership in
            // the compare set.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .background(if (isSelected) Color(0xFFFFD700).copy(alpha = 0.9f) else Color(0xFFE5E7EB).copy(alpha = 0.8f))
                    .clickable { onCompareClick() }
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(if (isSelected) "已选" else "对比", color = if (isSelected) Color.White else Color(0xFF6B7280), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Draws one list row: an 80dp thumbnail from the first image with a check badge, the bold name and
 * up to three style tag chips, then a centred divider. Taps on the row and on the thumbnail both
 * call onClick.
 */
@Composable
fun ClothingListItem(
    clothing: Clothing,
    onClick: () -> Unit,
    isSelected: Boolean = false,
    isSelectedForWardrobe: Boolean = false,
    onCompareClick: () -> Unit = {},
    onSelectForWardrobeClick: () -> Unit = {},
    onRecommendClick: () -> Unit = {},
) {
    val configuration = LocalConfiguration.current
    // Screen width times 0.8, so a 400dp wide screen gives a 320dp divider.
    val cardWidth = (configuration.screenWidthDp * 0.8f).dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the same first-image rule as the large card.
            clothing.images?.split(";")?.firstOrNull()?.let { imageUrl ->
                Box(modifier = Modifier.size(80.dp)) {
                    PinnedImage(
                        imageUrl,
                        null,
                        Modifier.fillMaxSize(),
                        onClick,
                    )
                    // 选中标记
                    if (isSelectedForWardrobe || isSelected) {
                        Box(
                            modifier = Modifier
                                .zIndex(1f)
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                                .size(20.dp)
                                .background(
                                    MaterialTheme.colorScheme.primary, CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "已选",
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                    }
                }
            }

            // Weight gives the text column whatever width remains after the thumbnail and spacing.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = clothing.getDisplayName(),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the same tag rule as the grid card: split on ";", keep the first three
                    // parts, then drop blank ones.
                    clothing.style_tags?.split(";")?.take(3)?.forEach { tag ->
                        val cleanTag = tag.trim()
                        if (cleanTag.isNotBlank()) {
                            val (bgColor, textColor) = getStyleTagColor(cleanTag)
                            Text(
                                text = cleanTag,
                                modifier = Modifier
                                    .background(bgColor, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = textColor,
                                style = MaterialTheme.typography.labelSmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Centred at the computed width and drawn in the primary color; this is separate from
            // the thin divider that ClothingListView adds after each row.
            Divider(
                modifier = Modifier.width(cardWidth),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/** ClothingGridItem 的默认空回调 */
internal object ClothingListScreenClothingGridItemClosure : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Like the object above, a stateless no-op callback used as a ClothingGridItem default; being an
 * object, each default is one shared instance rather than a new lambda per call.
 */
internal object ClothingListScreenClothingGridItemClosure2 : () -> Unit {
    override fun invoke() = Unit
}

/**
 * The no-op default for onRecommendClick, so a grid card created without that callback ignores
 * recommend taps.
 */
internal object ClothingListScreenClothingGridItemClosure3 : () -> Unit {
    override fun invoke() = Unit
}
