/*
 * Lets the user fill clothing slots, name and tag an outfit, and request AI completion;
 * CreateOutfitViewModel holds the outfit, the candidates and the results. Tapping a slot records
 * it with its type filter in screen-level state and calls reloadPicker. reloadPicker passes the
 * type, wardrobe and six filter values to loadClothingForPicker. The picker sheet then shows those
 * candidates and writes the choice back through clearStackSlot and appendStackSlot. Each filter
 * handler receives the full set of filter holders, so any change can reload with all current
 * values. Style tags and completion results use their own sheets, and the small classes at the end
 * are dropdown click, icon and label handlers.
 */
package com.raldano.management.ui.screens.outfits

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.data.model.previewThumbnailRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticFilterBlock
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticRow
import com.raldano.management.util.Config
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.getDisplayName
import com.raldano.management.util.preferGoodsMattingThumbnails

/** 槽位 -> (标签, 选衣时的类型筛选) */
private val createOutfitSlots = listOf(
    "outer" to ("外套" to "上装（外套）"),
    "top" to ("上装" to "上装（普通）"),
    "accessories" to ("配饰" to "配饰"),
    "dress" to ("连衣裙" to "连衣裙;连体裤"),
    "bottom" to ("下装" to "下装（裙子、裤子）"),
    "inner" to ("内搭" to "内搭"),
    "shoes" to ("鞋子" to "鞋"),
    "bags" to ("包包" to "包包")
)

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun CreateOutfitScreen(
    onBackClick: () -> Unit,
    onSaveSuccess: (Int) -> Unit,
    onNavigateToClothingDetail: (Int) -> Unit = CreateOutfitScreenCreateOutfitScreenClosure2,
    viewModel: CreateOutfitViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val languageManager = LocalLanguageManager.current
    // Read once per composition and shared by the slot previews and the picker grid.
    val preferMatting = preferGoodsMattingThumbnails()
    val showStyleTagSheet = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val showResultSheet = remember { mutableStateOf(false) }
    // A non-null slot opens the picker sheet for that slot; setting it back to null closes the
    // sheet.
    val pickerSlot = remember { mutableStateOf<String?>(null) }
    // The type filter and all picker filters start empty. Because they are remembered at screen
    // level, they keep their values between sheet openings.
    val replaceSlotTypeFilter = remember { mutableStateOf("") }
    val pickerWardrobeId = remember { mutableStateOf<Int?>(null) }
    val pickerColorFilter = remember { mutableStateOf("") }
    val pickerStyleFilter = remember { mutableStateOf("") }
    val pickerAestheticVisual = remember { mutableStateOf("") }
    val pickerAestheticWarmCool = remember { mutableStateOf("") }
    val pickerAestheticStructure = remember { mutableStateOf("") }
    val pickerAestheticTrend = remember { mutableStateOf("") }
    val pickerColorExpanded = remember { mutableStateOf(false) }
    val pickerStyleExpanded = remember { mutableStateOf(false) }
    val wardrobeFilterExpanded = remember { mutableStateOf(false) }
    // replaceSlotSelectedId holds the single pending pick for ordinary slots. The set below holds
    // the multi-select ids used only for accessories.
    val replaceSlotSelectedId = remember { mutableStateOf<Int?>(null) }
    val replaceSlotSelectedAccessoryIds = remember { mutableStateOf(emptySet<Int>()) }

    // Wardrobes and the style tag catalog load once, when the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.loadWardrobes()
        viewModel.loadStyleTagsCatalog()
    }

    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("创建搭配") },
                navigationIcon = CreateOutfitScreenCreateOutfitScreenClosure7x1(onBackClick, 0),
                actions = {
                    TextButton(
                        onClick = CreateOutfitScreenCreateOutfitScreenClosure7x2x1(viewModel, context, onSaveSuccess),
                        enabled = !uiState.value.isSaving,
                        content = CreateOutfitScreenCreateOutfitScreenClosure7x2x2(uiState)
                    )
                }
            )
        }
    ) { padding ->
        val s = uiState.value
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // 九宫格槽位
            for (row in createOutfitSlots.chunked(3)) {
                // chunked(3) splits the eight slots into rows of 3, 3 and 2 cards.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for ((slot, labels) in row) {
                        // Accessories and inner show their stack plus the current slot item, e.g.
                        // two stacked accessories and one slot item count 3 and show "×3". Other
                        // slots show at most one item.
                        val items = when (slot) {
                            "accessories" -> s.selectedAccessoriesStack + listOfNotNull(s.selectedSlots[slot])
                            "inner" -> s.selectedInnerStack + listOfNotNull(s.selectedSlots[slot])
                            else -> listOfNotNull(s.selectedSlots[slot])
                        }
                        // Opening a slot resets the pending single pick to that slot's current
                        // item and the accessory set to the current stack. It then reloads
                        // candidates with this slot's type filter, keeping the wardrobe, colour,
                        // style and aesthetic filters from before.
                        Card(Modifier.weight(1f).aspectRatio(0.8f).clickable {
                            pickerSlot.value = slot
                            replaceSlotTypeFilter.value = labels.second
                            replaceSlotSelectedId.value = s.selectedSlots[slot]?.id
                            replaceSlotSelectedAccessoryIds.value = s.selectedAccessoriesStack.map { it.id }.toSet()
                            reloadPicker(viewModel, replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerStyleFilter,
                                pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend)
                        }) {
                            Box(Modifier.fillMaxSize().padding(4.dp), contentAlignment = Alignment.Center) {
                                // Only the first item is previewed; the rest are shown only by the
                                // count in the label.
                                val first = items.firstOrNull()
                                if (first != null) {
                                    CachedAsyncImage(
                                        Config.getImageUrl(first.listPreviewRawPath(preferMatting)) ?: "",
                                        contentDescription = first.getDisplayName(),
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                                // The label shows a count when there is more than one item, a
                                // centred "+" prompt when empty, and otherwise the plain slot name
                                // at the bottom over the image.
                                Text(
                                    if (items.size > 1) "${labels.first} ×${items.size}" else if (first == null) "+ ${labels.first}" else labels.first,
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.align(if (first == null) Alignment.Center else Alignment.BottomCenter)
                                )
                            }
                        }
                    }
                }
            }
            OutlinedTextField(s.name, viewModel::updateName, Modifier.fillMaxWidth(), label = { Text("名称") }, singleLine = true)
            OutlinedTextField(s.description, viewModel::updateDescription, Modifier.fillMaxWidth(), label = { Text("描述 / 场景") })
            Text("场合", style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The occasion and season chips toggle membership in the view model's sets, and
                // selection is read back from state.
                listOf("工作", "居家", "约会", "日常", "运动", "旅行").forEach { o ->
                    FilterChip(selected = o in s.occasions, onClick = { viewModel.toggleOccasion(o) }, label = { Text(o) })
                }
            }
            Text("季节", style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                listOf("春", "夏", "秋", "冬").forEach { o ->
                    FilterChip(selected = o in s.seasons, onClick = { viewModel.toggleSeason(o) }, label = { Text(o) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("包含参考衣物库", Modifier.weight(1f))
                Switch(checked = s.includeReferenceCatalog, onCheckedChange = CreateOutfitScreenCreateOutfitScreenClosure8x1x2x1(viewModel))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(
                    onClick = CreateOutfitScreenCreateOutfitScreenClosure8x1x3x1x1(showStyleTagSheet),
                    content = CreateOutfitScreenCreateOutfitScreenClosure8x1x3x2(s.selectedCreationStyleTags.size)
                )
                // Clear appears only when at least one creation style tag is selected.
                if (s.selectedCreationStyleTags.isNotEmpty()) {
                    TextButton(onClick = CreateOutfitScreenCreateOutfitScreenClosure8x1x3x3(viewModel)) { Text("清除") }
                }
            }
            // Sorted for display, so the chip order does not depend on the order tags were picked.
            val tags = s.selectedCreationStyleTags.sorted()
            if (tags.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(
                        count = tags.size,
                        contentType = CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x3(
                            CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x1, tags
                        ),
                        itemContent = CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x4(tags)
                    )
                }
            }
            Text("AI 补全范围", style = MaterialTheme.typography.titleSmall)
            // The completion-range dropdown's content closure receives its open flag, the uiState
            // holder and the view model.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                content = CreateOutfitScreenCreateOutfitScreenClosure8x1x10(expanded, uiState, viewModel)
            )
            // completeOutfit receives two callbacks: success opens the result sheet, failure shows
            // the message as a long Toast. The button is disabled while completion runs.
            Button(
                onClick = {
                    viewModel.completeOutfit(
                        { showResultSheet.value = true },
                        { msg -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
                    )
                },
                enabled = !s.isCompleting,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (s.isCompleting) "AI 补全中…" else "AI 补全") }
            Box(Modifier.height(24.dp))
        }
    }

    // The slot is read into a local for this sheet, and dismiss only clears pickerSlot, which
    // closes the sheet.
    val slot = pickerSlot.value
    if (slot != null) {
        val dismiss = { pickerSlot.value = null }
        // The options of every dropdown in the sheet come from this one source in uiState, so they
        // stay consistent with each other.
        val source = uiState.value.clothingPickerFilterOptionSource
        ModalBottomSheet(onDismissRequest = dismiss) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The wardrobe filter closure receives every other filter holder, so choosing a
                // wardrobe can reload with the complete filter set.
                ExposedDropdownMenuBox(
                    expanded = wardrobeFilterExpanded.value,
                    onExpandedChange = { wardrobeFilterExpanded.value = it },
                    content = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3(
                        wardrobeFilterExpanded, pickerWardrobeId, uiState, viewModel, replaceSlotTypeFilter,
                        pickerColorFilter, pickerStyleFilter, pickerAestheticVisual, pickerAestheticWarmCool,
                        pickerAestheticStructure, pickerAestheticTrend
                    )
                )
                // One set of text field colours is shared by the colour, style and aesthetic
                // filters.
                val colors = OutlinedTextFieldDefaults.colors()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The colour and style dropdowns each get options derived from the source,
                    // plus all the other filter holders for reloading.
                    ExposedDropdownMenuBox(
                        expanded = pickerColorExpanded.value,
                        onExpandedChange = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x1x1(pickerColorExpanded),
                        modifier = Modifier.weight(1f),
                        content = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2(
                            colors, pickerColorExpanded, pickerColorFilter,
                            OutfitClothingPickerFilterUtils.colorFilterDropdownOptions(source), viewModel,
                            replaceSlotTypeFilter, pickerWardrobeId, pickerStyleFilter, pickerAestheticVisual,
                            pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend
                        )
                    )
                    ExposedDropdownMenuBox(
                        expanded = pickerStyleExpanded.value,
                        onExpandedChange = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x3x1(pickerStyleExpanded),
                        modifier = Modifier.weight(1f),
                        content = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x4(
                            colors, pickerStyleExpanded, pickerStyleFilter,
                            OutfitClothingPickerFilterUtils.styleFilterDropdownOptions(source), viewModel,
                            replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerAestheticVisual,
                            pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend
                        )
                    )
                }
                // Four aesthetic rows pair a Chinese and an English label with their current value
                // and their options. The first closure receives every filter holder for reloading;
                // the last receives the four aesthetic holders.
                ClothingPickerAestheticFilterBlock(
                    languageManager,
                    colors,
                    CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x5(
                        viewModel, replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerStyleFilter,
                        pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend
                    ),
                    listOf(
                        ClothingPickerAestheticRow("简 / 繁", "Minimal / Maximal", pickerAestheticVisual.value, OutfitClothingPickerFilterUtils.aestheticVisualOptions(source)),
                        ClothingPickerAestheticRow("冷 / 暖", "Cool / Warm", pickerAestheticWarmCool.value, OutfitClothingPickerFilterUtils.aestheticWarmCoolOptions(source)),
                        ClothingPickerAestheticRow("刚 / 柔", "Rigid / Soft", pickerAestheticStructure.value, OutfitClothingPickerFilterUtils.aestheticStructureOptions(source)),
                        ClothingPickerAestheticRow("流行 / 经典", "Trendy / Classic", pickerAestheticTrend.value, OutfitClothingPickerFilterUtils.aestheticTrendOptions(source))
                    ),
                    CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x6x1(
                        pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend
                    )
                )
                // The fixed 320dp box keeps the sheet height the same while the spinner replaces
                // the grid during loading.
                Box(Modifier.fillMaxWidth().height(320.dp)) {
                    if (uiState.value.loadingClothingForPicker) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    } else {
                        // Three fixed columns. The content closure receives both pending-selection
                        // holders and the slot, so selection can follow single or multi mode.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1(
                                uiState, slot, replaceSlotSelectedAccessoryIds, replaceSlotSelectedId, preferMatting,
                                onNavigateToClothingDetail, 0
                            )
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The clear-slot closure receives the slot, the view model and dismiss.
                    OutlinedButton(
                        onClick = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x3x1(slot, viewModel, dismiss),
                        modifier = Modifier.weight(1f)
                    ) { Text("清空该部位") }
                    // Confirm rebuilds the accessory stack: it clears it, then appends kept
                    // previous items in their old order, followed by newly picked candidates not
                    // already there. E.g. previous [1,2] with picked {2,5} gives 2 then 5. For
                    // other slots the picked id is looked up among the loaded candidates; if it is
                    // absent, nothing is appended.
                    Button(onClick = {
                        val list = uiState.value.clothingListForPicker
                        if (slot == "accessories") {
                            val previous = uiState.value.selectedAccessoriesStack
                            val ids = replaceSlotSelectedAccessoryIds.value
                            // Clearing first drops deselected accessories. Taking kept items from
                            // the previous stack keeps them even when the current filters exclude
                            // them from the candidate list.
                            viewModel.clearStackSlot(slot)
                            (previous.filter { it.id in ids } + list.filter { it.id in ids && previous.none { p -> p.id == it.id } })
                                .forEach { viewModel.appendStackSlot(slot, it) }
                        } else {
                            list.firstOrNull { it.id == replaceSlotSelectedId.value }?.let { viewModel.appendStackSlot(slot, it) }
                        }
                        dismiss()
                    }, modifier = Modifier.weight(1f)) { Text("确定") }
                }
                Box(Modifier.height(16.dp))
            }
        }
    }

    // Chips read their selection from uiState, so a toggle shows at once; dismissing only hides
    // the sheet.
    if (showStyleTagSheet.value) {
        ModalBottomSheet(onDismissRequest = { showStyleTagSheet.value = false }) {
            FlowRow(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                uiState.value.styleTagsCatalog.forEach { tag ->
                    FilterChip(
                        selected = tag in uiState.value.selectedCreationStyleTags,
                        onClick = { viewModel.toggleCreationStyleTag(tag) },
                        label = { Text(tag) }
                    )
                }
            }
        }
    }

    // Closing the result sheet also calls clearResult on the view model.
    if (showResultSheet.value) {
        ModalBottomSheet(onDismissRequest = {
            showResultSheet.value = false
            viewModel.clearResult()
        }) {
            // The result list closure receives onSaveSuccess and the sheet flag along with the
            // view model and context.
            LazyColumn(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = CreateOutfitScreenCreateOutfitScreenClosure18x1x1(uiState, viewModel, context, onSaveSuccess, showResultSheet)
            )
        }
    }
}

/** 补全结果中的一套：单品缩略图、理由与“创建”按钮。 */
@Composable
internal fun ResultOutfitRow(outfit: SceneRecommendationOutfit, onCreateOutfit: () -> Unit) {
    // Each thumbnail is cropped to a 0.75 aspect ratio at 96dp height; a null URL becomes an empty
    // string.
    val preferMatting = preferGoodsMattingThumbnails()
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(outfit.name ?: "AI 补全", style = MaterialTheme.typography.titleSmall)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(outfit.safeItems.size) { i ->
                    CachedAsyncImage(
                        Config.getImageUrl(outfit.safeItems[i].previewThumbnailRawPath(preferMatting)) ?: "",
                        contentDescription = outfit.safeItems[i].category,
                        modifier = Modifier.height(96.dp).aspectRatio(0.75f),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The reason is limited to four lines with an ellipsis.
            outfit.reason?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 4, overflow = TextOverflow.Ellipsis) }
            Button(onClick = onCreateOutfit, modifier = Modifier.align(Alignment.End)) { Text("创建搭配") }
        }
    }
}

/** 以当前的类型、衣柜与各项筛选重新加载选衣候选。 */
internal fun reloadPicker(
    viewModel: CreateOutfitViewModel,
    typeFilter: MutableState<String>,
    wardrobeId: MutableState<Int?>,
    color: MutableState<String>,
    style: MutableState<String>,
    visual: MutableState<String>,
    warmCool: MutableState<String>,
    structure: MutableState<String>,
    trend: MutableState<String>
) {
    // Argument order must match loadClothingForPicker: type, wardrobe, colour, style, visual,
    // warm-cool, structure, trend. Values are read at call time, so set each holder before
    // calling.
    viewModel.loadClothingForPicker(
        typeFilter.value, wardrobeId.value, color.value, style.value,
        visual.value, warmCool.value, structure.value, trend.value
    )
}

/**
 * Ignores its String argument and does nothing.
 */
internal object CreateOutfitScreenCreateOutfitScreenClosure8x1x10x2 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

/**
 * Also discards its String argument without effect.
 */
internal object CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x2 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

/** 下拉箭头，随展开状态翻转。 */
@OptIn(ExperimentalMaterial3Api::class)
internal open class CreateOutfitScreenCreateOutfitScreenClosure8x1x10x3(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {
    /**
     * Reads expanded on each invocation, so the arrow follows the current open state.
     */
    @Composable
    override fun invoke() = ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

/**
 * Adds nothing to its parent and behaves the same.
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x3(expanded: MutableState<Boolean>) :
    CreateOutfitScreenCreateOutfitScreenClosure8x1x10x3(expanded)

/**
 * Collapses its dropdown by setting the flag to false.
 */
internal open class CreateOutfitScreenCreateOutfitScreenClosure8x1x10x4x1(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}

/**
 * Adds nothing to its parent; same collapse behaviour.
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x4x1(expanded: MutableState<Boolean>) :
    CreateOutfitScreenCreateOutfitScreenClosure8x1x10x4x1(expanded)

/**
 * Passing null clears the wardrobe choice, then the menu collapses.
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x1(
    private val viewModel: CreateOutfitViewModel,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.selectWardrobe(null)
        expanded.value = false
    }
}

/**
 * Shows the wardrobe name as the menu item label.
 */
internal open class CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x1(
    private val wardrobe: Wardrobe
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(wardrobe.name)
}

/**
 * Adds nothing to its parent; same label.
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x5x2x1(wardrobe: Wardrobe) :
    CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x1(wardrobe)

/**
 * Selects this wardrobe's id in the view model, then collapses the menu.
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x2(
    private val viewModel: CreateOutfitViewModel,
    private val wardrobe: Wardrobe,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.selectWardrobe(wardrobe.id)
        expanded.value = false
    }
}

/** 选衣衣柜筛选“全部衣柜”：清除衣柜筛选并重新加载。 */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x3x5x1(
    private val pickerWardrobeId: MutableState<Int?>,
    private val wardrobeFilterExpanded: MutableState<Boolean>,
    private val viewModel: CreateOutfitViewModel,
    private val typeFilter: MutableState<String>,
    private val color: MutableState<String>,
    private val style: MutableState<String>,
    private val visual: MutableState<String>,
    private val warmCool: MutableState<String>,
    private val structure: MutableState<String>,
    private val trend: MutableState<String>
) : () -> Unit {
    /**
     * The wardrobe holder is cleared first, so reloadPicker reads null from it while every other
     * filter keeps its value.
     */
    override fun invoke() {
        pickerWardrobeId.value = null
        wardrobeFilterExpanded.value = false
        reloadPicker(viewModel, typeFilter, pickerWardrobeId, color, style, visual, warmCool, structure, trend)
    }
}
