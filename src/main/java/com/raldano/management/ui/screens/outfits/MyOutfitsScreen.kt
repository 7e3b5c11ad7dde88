/*
 * Builds outfit screens in Jetpack Compose: a main outfit screen with multi-select, batch deletion
 * and a per-day wear-log dialog, an occasion screen that filters a two-column outfit grid by
 * occasion and season, and shared calendar, card and grid-item composables. Both screens read
 * MyOutfitsViewModel's uiState as Compose State and keep UI-only flags in remembered MutableState
 * holders. Those holders are passed into named handler objects, so a click can flip the dialog and
 * selection flags that drive recomposition. Deletion uses two dialogs in sequence: the first
 * confirms the selected count, and the second appears while showBatchWearLogsConfirm is true and
 * warns that the outfits' wear logs will be deleted with them. OutfitCalendar lays out a
 * Monday-first month grid and highlights days that have entries in a wear-log map keyed by ISO
 * date strings.
 */
package com.raldano.management.ui.screens.outfits

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.LocalFlorist
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitWearLog
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.util.Config
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.preferGoodsMattingThumbnails
import java.time.LocalDate

/**
 * Every navigation callback has a default, so a caller only passes the ones it needs.
 * clothingRefreshTrigger works as a counter: a new value reloads the view model's data.
 */
@Composable
fun MyOutfitsScreen(
    initialClothingId: Int? = null,
    onNavigateBack: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure,
    onNavigateToEvaluation: (Int) -> Unit = MyOutfitsScreenMyOutfitsScreenClosure2,
    onNavigateToOutfitComparison: (Int) -> Unit = MyOutfitsScreenMyOutfitsScreenClosure3,
    onNavigateToAddClothing: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure4,
    onNavigateToAddClothingFromOutfit: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure5,
    onNavigateToSmartOutfit: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure6,
    onShowSceneRecommendation: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure7,
    onNavigateToOccasionDetail: (String) -> Unit = MyOutfitsScreenMyOutfitsScreenClosure8,
    onNavigateToClothingDetail: (Int) -> Unit = MyOutfitsScreenMyOutfitsScreenClosure2,
    onNavigateToOutfitDetail: (Int) -> Unit = MyOutfitsScreenMyOutfitsScreenClosure2,
    onNavigateToCreateOutfit: () -> Unit = MyOutfitsScreenMyOutfitsScreenClosure,
    clothingRefreshTrigger: Int = 0,
    viewModel: MyOutfitsViewModel = hiltViewModel()
) {
    // This is a State rather than a snapshot value. Each read of uiState.value inside a composable
    // subscribes that scope, so it recomposes when the view model emits.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val languageManager = LocalLanguageManager.current
    val preferMatting = preferGoodsMattingThumbnails()
    // These holders use remember, not rememberSaveable. Selection, filters and open dialogs
    // therefore reset when the composable leaves composition or the activity is recreated.
    val showCalendar = remember { mutableStateOf(false) }
    val isSelectionMode = remember { mutableStateOf(false) }
    // The set is immutable and is replaced as a whole. Assigning a new set is what notifies
    // Compose; a set mutated in place would not trigger recomposition.
    val selectedOutfitIds = remember { mutableStateOf(emptySet<Int>()) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    // Holds the ids chosen in the first delete dialog until the wear-log dialog is confirmed or
    // cancelled. The cancel handler receives it along with the flag.
    val pendingBatchDeleteIds = remember { mutableStateOf(emptyList<Int>()) }
    val showBatchWearLogsConfirm = remember { mutableStateOf(false) }
    val selectedSeasonFilters = remember { mutableStateOf(emptySet<String>()) }
    // These four holders drive the day-detail dialog: which date is open, whether it is shown, the
    // notes being typed, and which outfit is picked for logging.
    val selectedDateForLog = remember { mutableStateOf<LocalDate?>(null) }
    val showDayDetail = remember { mutableStateOf(false) }
    val wearNotesForDate = remember { mutableStateOf("") }
    val selectedOutfitIdForLog = remember { mutableStateOf<Int?>(null) }

    // Runs on first composition and again whenever the trigger value changes. For example, moving
    // from 0 to 1 calls refreshData again, while recomposing with 1 does not.
    LaunchedEffect(clothingRefreshTrigger) { viewModel.refreshData() }
    // Keyed on the error itself, so a toast appears once per distinct error. The same message
    // appears again only if the error changes in between, for example by becoming null.
    LaunchedEffect(uiState.value.error) {
        uiState.value.error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    Scaffold(
        topBar = {
            Column {
                // allOutfitIds is rebuilt from the current outfit list on every recomposition. It
                // is handed over alongside the selection holder.
                MyOutfitsScreenContent(
                    showCalendar = showCalendar,
                    isSelectionMode = isSelectionMode,
                    onNavigateToCreateOutfit = onNavigateToCreateOutfit,
                    selectedOutfitIds = selectedOutfitIds,
                    showDeleteConfirm = showDeleteConfirm,
                    allOutfitIds = uiState.value.outfits.map { it.id }.toSet()
                )
                // 智能穿搭与场景推荐入口
                Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both entry buttons share the same leading composable and differ only in
                    // label and callback.
                    TextButton(onClick = onNavigateToSmartOutfit) { ComposableSingletonsMyOutfitsScreenKtClosure12(); Text(" 智能穿搭") }
                    TextButton(onClick = onShowSceneRecommendation) { ComposableSingletonsMyOutfitsScreenKtClosure12(); Text(" 场景推荐") }
                }
            }
        },
        content = MyOutfitsScreenMyOutfitsScreenClosure10x2(
            uiState, languageManager, selectedDateForLog, showDayDetail, wearNotesForDate,
            selectedOutfitIdForLog, showCalendar, viewModel, selectedSeasonFilters, initialClothingId,
            onNavigateToOccasionDetail, 0, selectedOutfitIds, isSelectionMode, onNavigateToOutfitDetail
        )
    )

    // The dialog is visible while the flag is true. Its message reads the selection size at
    // composition time, so it counts the ids selected right now.
    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = MyOutfitsScreenMyOutfitsScreenClosure13x1x1(showDeleteConfirm),
            title = { Text("删除搭配") },
            text = { Text("确定删除选中的 ${selectedOutfitIds.value.size} 套搭配吗？") },
            confirmButton = {
                TextButton(
                    onClick = MyOutfitsScreenMyOutfitsScreenClosure12x1(
                        scope, selectedOutfitIds, showDeleteConfirm, viewModel, context, uiState,
                        pendingBatchDeleteIds, showBatchWearLogsConfirm, isSelectionMode
                    ),
                    content = ComposableSingletonsMyOutfitsScreenKtClosure14
                )
            },
            dismissButton = {
                TextButton(
                    onClick = MyOutfitsScreenMyOutfitsScreenClosure13x1x1(showDeleteConfirm),
                    content = ComposableSingletonsMyOutfitsScreenKtClosure15
                )
            }
        )
    }

    // A single cancel handler serves both an outside tap and the cancel button. Both paths
    // therefore reset the same flag and pending-id holder.
    if (showBatchWearLogsConfirm.value) {
        val cancel = MyOutfitsScreenMyOutfitsScreenClosure17x1x1(showBatchWearLogsConfirm, pendingBatchDeleteIds)
        AlertDialog(
            onDismissRequest = cancel,
            title = { Text("存在穿着记录") },
            text = { Text("选中的搭配有穿着记录，删除搭配将同时删除这些穿着记录。是否继续？") },
            confirmButton = {
                TextButton(
                    onClick = MyOutfitsScreenMyOutfitsScreenClosure16x1(
                        viewModel, pendingBatchDeleteIds, showBatchWearLogsConfirm, selectedOutfitIds,
                        isSelectionMode, context
                    ),
                    content = ComposableSingletonsMyOutfitsScreenKtClosure14
                )
            },
            dismissButton = { TextButton(onClick = cancel, content = ComposableSingletonsMyOutfitsScreenKtClosure15) }
        )
    }

    // The value is copied into a local val because a MutableState property cannot be smart-cast.
    // After the null check, date is a non-null LocalDate.
    val date = selectedDateForLog.value
    if (showDayDetail.value && date != null) {
        // A single close handler serves both dismissal by outside tap and the close button.
        val close = MyOutfitsScreenMyOutfitsScreenClosure18x3x1(viewModel, selectedDateForLog, showDayDetail)
        AlertDialog(
            onDismissRequest = close,
            confirmButton = {},
            dismissButton = { TextButton(onClick = close) { Text("关闭") } },
            title = { Text("$date 穿着记录") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // calendarData is keyed by LocalDate.toString(), the ISO yyyy-MM-dd form,
                    // which is the same key OutfitCalendar uses. A date with no entry yields an
                    // empty list, and the line is then omitted.
                    val worn = uiState.value.calendarData[date.toString()].orEmpty()
                    if (worn.isNotEmpty()) {
                        // A log with no outfitName shows as "#" plus its outfitId. For example,
                        // logs for outfit 5 (named) and outfit 9 (unnamed) render as the name
                        // followed by "、#9".
                        Text(
                            "已穿：" + worn.joinToString("、") { it.outfitName ?: "#${it.outfitId}" },
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Text("选择当天穿着的搭配", style = MaterialTheme.typography.bodyMedium)
                    // The height is capped at 360dp so a long outfit list scrolls inside the
                    // dialog instead of stretching the AlertDialog beyond the screen.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 360.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3(
                            uiState, selectedOutfitIdForLog, viewModel, date, wearNotesForDate,
                            selectedDateForLog, preferMatting
                        )
                    )
                    // The cancel action appears only after an outfit has been picked for logging,
                    // and its handler receives the date, outfit and notes holders.
                    if (selectedOutfitIdForLog.value != null) {
                        TextButton(
                            onClick = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x4x1x1(
                                selectedDateForLog, selectedOutfitIdForLog, wearNotesForDate
                            )
                        ) { Text("取消") }
                    }
                }
            }
        )
    }
}

/**
 * A null occasion shows every outfit, with "全部" as the title. Selection state here is local to
 * this screen and separate from MyOutfitsScreen's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutfitOccasionScreen(
    occasion: String?,
    onBackClick: () -> Unit,
    onOutfitClick: (Int) -> Unit,
    viewModel: MyOutfitsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val selectedSeasonFilters = remember { mutableStateOf(emptySet<String>()) }
    val selectedOutfitIds = remember { mutableStateOf(emptySet<Int>()) }
    val isSelectionMode = remember { mutableStateOf(false) }
    // The Unit key runs loadOutfits once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadOutfits() }
    // Each triple holds a chip label, an icon and the substring matched against outfit.season.
    // Spring and autumn share the same icon.
    val seasonOptions = listOf(
        Triple("春", Icons.Filled.Eco, "春"),
        Triple("夏", Icons.Filled.LocalFlorist, "夏"),
        Triple("秋", Icons.Filled.Eco, "秋"),
        Triple("冬", Icons.Filled.AcUnit, "冬")
    )
    // Occasion and season are both substring matches. An outfit with a null field is excluded
    // whenever that filter is active. Season chips combine with OR: selecting 春 and 冬 keeps an
    // outfit whose season contains either. An empty chip set keeps all outfits.
    val displayedOutfits = uiState.value.outfits.filter { outfit ->
        (occasion == null || outfit.occasion?.contains(occasion) == true) &&
            (selectedSeasonFilters.value.isEmpty() ||
                selectedSeasonFilters.value.any { outfit.season?.contains(it) == true })
    }
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text(occasion ?: "全部") },
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletonsMyOutfitsScreenKtClosure13) }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp)) {
            LazyRow(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                content = MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x1(seasonOptions, selectedSeasonFilters)
            )
            // The spinner replaces the grid only while loading with no outfits yet. A reload that
            // already has data keeps showing the stale grid.
            if (uiState.value.loading && uiState.value.outfits.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { androidx.compose.material3.CircularProgressIndicator() }
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x3(
                        displayedOutfits, selectedOutfitIds, isSelectionMode, onOutfitClick
                    )
                )
            }
        }
    }
}

/**
 * Builds the handler from the shared showCalendar holder and invokes it immediately, during
 * composition.
 */
@Composable
internal fun CalendarSurfaceContent(showCalendar: MutableState<Boolean>) {
    MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x1(showCalendar).invoke()
}

@Composable
internal fun OutfitCalendar(
    wearLogsMap: Map<String, List<OutfitWearLog>>,
    onDayClick: (LocalDate) -> Unit,
    onMonthChange: (Int, Int) -> Unit
) {
    // Starts at the first day of the current month. The state is remembered, so it survives
    // recomposition but restarts at today's month when the calendar re-enters composition.
    val currentMonth = remember { mutableStateOf(LocalDate.now().withDayOfMonth(1)) }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The previous and next buttons receive both currentMonth and onMonthChange. The
            // caller is thus given the year and month whenever navigation changes them.
            IconButton(
                onClick = MyOutfitsScreenOutfitCalendarClosure1x1x1x1x1(onMonthChange, currentMonth),
                content = ComposableSingletonsMyOutfitsScreenKtClosure10
            )
            Text(
                "${currentMonth.value.year}年${currentMonth.value.monthValue}月",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
            IconButton(
                onClick = MyOutfitsScreenOutfitCalendarClosure1x1x1x2x1(onMonthChange, currentMonth),
                content = ComposableSingletonsMyOutfitsScreenKtClosure11
            )
        }
        Row(Modifier.fillMaxWidth()) {
            // Headers run Monday to Sunday, matching java.time's DayOfWeek values 1 through 7 used
            // for the offset below.
            listOf("一", "二", "三", "四", "五", "六", "日").forEach {
                Text(it, Modifier.weight(1f), style = MaterialTheme.typography.labelSmall,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center)
            }
        }
        val first = currentMonth.value.withDayOfMonth(1)
        // Gives the number of blank cells before day 1. Monday yields 0 and Sunday yields 6.
        val offset = first.dayOfWeek.value - 1
        val days = first.lengthOfMonth()
        // Integer division rounds the row count up. A 31-day month starting on Sunday needs
        // (6+31+6)/7 = 6 rows, while a 28-day month starting on Monday needs (0+28+6)/7 = 4.
        for (week in 0 until (offset + days + 6) / 7) {
            Row(Modifier.fillMaxWidth()) {
                for (col in 0 until 7) {
                    // Maps a cell to its day number. With offset 2, week 0 column 0 gives -1,
                    // which stays blank, and column 2 gives 1.
                    val day = week * 7 + col - offset + 1
                    Box(Modifier.weight(1f).height(36.dp), contentAlignment = Alignment.Center) {
                        // Cells outside 1..days keep an empty weighted Box so the seven columns
                        // stay aligned in every row.
                        if (day in 1..days) {
                            val date = first.withDayOfMonth(day)
                            // A day counts as worn only if the map has a non-empty list under its
                            // ISO date key. A missing key and an empty list both leave the day
                            // uncoloured.
                            val worn = !wearLogsMap[date.toString()].isNullOrEmpty()
                            Surface(
                                modifier = Modifier.size(32.dp)
                                    .clickable(onClick = MyOutfitsScreenOutfitCalendarClosure1x1x4x1x1x1(onDayClick, date)),
                                shape = RoundedCornerShape(16.dp),
                                color = if (worn) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    Text("$day", style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows at most the first three items by displayOrder. Each item has weight 1f, so one item fills
 * the full width and three items split it evenly. The 0.75 ratio gives a 3:4 portrait crop.
 */
@Composable
private fun OutfitThumbnails(outfit: Outfit, modifier: Modifier) {
    val preferMatting = preferGoodsMattingThumbnails()
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        outfit.clothingItems.sortedBy { it.displayOrder }.take(3).forEach { item ->
            CachedAsyncImage(
                Config.getImageUrl(item.clothing.listPreviewRawPath(preferMatting)) ?: "",
                contentDescription = null,
                modifier = Modifier.weight(1f).aspectRatio(0.75f),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * The fixed 150dp width sizes the card for horizontal rows. The border follows isSelected even
 * outside selection mode, while the check icon needs both flags.
 */
@Composable
internal fun OutfitPreviewCard(outfit: Outfit, isSelected: Boolean, isSelectionMode: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier.width(150.dp).clickable(onClick = onClick),
        border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    ) {
        Box {
            Column(Modifier.padding(6.dp)) {
                OutfitThumbnails(outfit, Modifier.fillMaxWidth())
                Spacer(Modifier.height(4.dp))
                Text(outfit.name, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (isSelectionMode && isSelected) {
                Icon(Icons.Filled.CheckCircle, null, Modifier.align(Alignment.TopEnd).padding(4.dp), tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/**
 * Fills the width of its grid cell and adds a season line only when outfit.season is non-null.
 * Selection styling follows the same rules as OutfitPreviewCard.
 */
@Composable
internal fun OutfitGridItem(
    outfit: Outfit,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit = MyOutfitsScreenOutfitGridItemClosure
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    ) {
        Box {
            Column(Modifier.padding(8.dp)) {
                OutfitThumbnails(outfit, Modifier.fillMaxWidth())
                Spacer(Modifier.height(6.dp))
                Text(outfit.name, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                outfit.season?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
            if (isSelectionMode && isSelected) {
                Icon(Icons.Filled.CheckCircle, null, Modifier.align(Alignment.TopEnd).padding(4.dp), tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
