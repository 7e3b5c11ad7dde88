/*
 * Handlers and row content for the outfits screen and its calendar. Picking a calendar day records
 * the date, preselects the first outfit logged for that day, clears the notes and opens the day
 * detail. Changing the calendar month asks the view model for that month's data. Season chips and
 * outfit cards toggle entries in shared sets held in `MutableState`. Each day-detail row reads the
 * shared log selection, so only the chosen outfit shows the notes field and the log button.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Outfit
import java.time.LocalDate

/** 点击日历某天：记下日期，预选当天已穿的搭配，打开当天详情。 */
internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x1x1(
    private val selectedDateForLog: MutableState<LocalDate?>,
    private val uiState: State<MyOutfitsUiState>,
    private val showDayDetail: MutableState<Boolean>,
    private val wearNotesForDate: MutableState<String>,
    private val selectedOutfitIdForLog: MutableState<Int?>
) : (LocalDate) -> Unit {
    /**
     * Every call overwrites all four states, so the day detail never shows a selection or notes
     * left over from another day.
     */
    override fun invoke(date: LocalDate) {
        selectedDateForLog.value = date
        // Calendar entries are keyed by `LocalDate.toString()`, the ISO form of the date. If the
        // day has no key, or its list is empty, the selection becomes null and no row starts
        // selected.
        selectedOutfitIdForLog.value = uiState.value.calendarData[date.toString()]?.firstOrNull()?.outfitId
        // Notes always start empty, even when the day already has a logged outfit.
        wearNotesForDate.value = ""
        // The detail is opened only after the date and selection are set.
        showDayDetail.value = true
    }
}

internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x2(
    private val viewModel: MyOutfitsViewModel
) : (Int, Int) -> Unit {
    /**
     * Loading is handed straight to the view model with the year and month as given; nothing else
     * changes here.
     */
    override fun invoke(year: Int, month: Int) = viewModel.loadCalendarData(year, month)
}

/**
 * All behaviour is delegated through `by` to the other closure, built from the same season tabs
 * and filter set.
 */
internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x3(
    seasonTabs: List<Triple<String, ImageVector, String>>,
    selectedSeasonFilters: MutableState<Set<String>>
) : (LazyListScope) -> Unit by MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x1(seasonTabs, selectedSeasonFilters)

/** 季节筛选按钮：多选，再点一次取消。 */
internal class MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x1x1(
    private val seasonOptions: List<Triple<String, ImageVector, String>>,
    private val selectedSeasonFilters: MutableState<Set<String>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // `index` must be a valid position in `seasonOptions`. Of each triple, the first part is
        // the shown label, the second the icon, and the third the value stored in the filter set.
        val (label, icon, value) = seasonOptions[index]
        // A chip counts as selected by its value, not its label.
        val selected = value in selectedSeasonFilters.value
        // The click handler uses the `selected` flag from this composition. Adding or removing
        // builds a new set, so the state changes and the chips recompose.
        FilterChip(
            selected = selected,
            onClick = {
                selectedSeasonFilters.value =
                    if (selected) selectedSeasonFilters.value - value else selectedSeasonFilters.value + value
            },
            label = { Text(label) },
            leadingIcon = { Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp)) }
        )
    }
}

/** 场合行：标题、数量与“更多”，下方横向排列该场合的搭配卡片。 */
internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1(
    private val onNavigateToOccasionDetail: (String) -> Unit,
    private val occasionFilter: String?,
    private val dirty: Int,
    private val scopedOutfits: List<Outfit>,
    private val displayName: String,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val onNavigateToOutfitDetail: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Header and card row for one occasion group: the name, the item count in brackets, and a
        // trailing "更多" button.
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(displayName, style = MaterialTheme.typography.titleMedium)
                Text(
                    " (${scopedOutfits.size})",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.weight(1f))
                // A null `occasionFilter` is sent as "all", so the detail screen always gets a
                // non-null key.
                TextButton(onClick = { onNavigateToOccasionDetail(occasionFilter ?: "all") }) { Text("更多") }
            }
            // An empty group shows a placeholder line instead of an empty scrolling row.
            if (scopedOutfits.isEmpty()) {
                Text("暂无搭配", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                // The cards get the shared selection set and selection-mode flag, so toggles made
                // here are seen by the rest of the screen.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1x1x3(
                        scopedOutfits, selectedOutfitIds, isSelectionMode, onNavigateToOutfitDetail
                    )
                )
            }
        }
    }
}

/** 卡片点击：选择模式下切换选中，否则打开详情。 */
internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1x1x3x1x1(
    private val selected: Boolean,
    private val outfit: Outfit,
    private val onNavigateToOutfitDetail: (Int) -> Unit,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedOutfitIds: MutableState<Set<Int>>
) : () -> Unit {
    /**
     * The toggle uses the `selected` flag captured when the card was built. For example, a card
     * built as selected removes `outfit.id` from the set.
     */
    override fun invoke() {
        if (isSelectionMode.value) {
            selectedOutfitIds.value =
                if (selected) selectedOutfitIds.value - outfit.id else selectedOutfitIds.value + outfit.id
        } else {
            onNavigateToOutfitDetail(outfit.id)
        }
    }
}

/**
 * Key function for lazy items: the outfit id keeps each item's identity when the list reorders or
 * changes.
 */
internal object MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x1 : (Outfit) -> Any {
    override fun invoke(outfit: Outfit): Any = outfit.id
}

internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x1(
    private val outfit: Outfit,
    private val selectedOutfitIdForLog: MutableState<Int?>
) : () -> Unit {
    /**
     * Picking an outfit only sets the shared log selection; the matching row then shows its notes
     * field and button.
     */
    override fun invoke() {
        selectedOutfitIdForLog.value = outfit.id
    }
}

/** 当天详情中的一行：搭配名、描述，选中后可填写备注并记录穿着。 */
internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2(
    private val outfit: Outfit,
    private val viewModel: MyOutfitsViewModel,
    private val date: LocalDate,
    private val selectedOutfitIdForLog: MutableState<Int?>,
    private val wearNotesForDate: MutableState<String>,
    private val selectedDateForLog: MutableState<LocalDate?>,
    private val preferMattingThumbnails: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // One outfit in the day detail, laid out as a column with 6 dp gaps.
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(outfit.name, style = MaterialTheme.typography.titleSmall)
            // Outfits with no description show no description surface.
            if (outfit.description != null) {
                Surface(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.small,
                    content = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x2(outfit)
                )
            }
            // Only the row whose id matches the shared selection shows the notes field and log
            // button, so at most one row is expandable at a time.
            if (selectedOutfitIdForLog.value == outfit.id) {
                OutlinedTextField(
                    value = wearNotesForDate.value,
                    onValueChange = { wearNotesForDate.value = it },
                    label = { Text("备注（可选）") },
                    modifier = Modifier.fillMaxWidth()
                )
                // The button's handler receives the date, the notes and the selection states, so
                // it can act on what the user entered.
                Button(
                    onClick = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x1x2(
                        outfit, viewModel, date, selectedOutfitIdForLog, wearNotesForDate, selectedDateForLog
                    )
                ) { Text("记录穿着") }
            }
        }
    }
}

internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x1x2x2(
    private val viewModel: MyOutfitsViewModel
) : () -> Unit {
    /**
     * Delegates clearing of the day-detail outfits to the view model.
     */
    override fun invoke() = viewModel.clearDayDetailOutfits()
}
