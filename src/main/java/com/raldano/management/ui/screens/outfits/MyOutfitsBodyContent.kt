/*
 * Supplies the content lambda for a Scaffold. It reads the screen's UI state and shows either a
 * centered spinner or a column holding a language-dependent hint, an optional calendar, a season
 * tab row and the outfit list. The screen's MutableState holders and navigation callbacks come in
 * through the constructor. They are handed on to the smaller closures that build the calendar,
 * tabs and list, so every part works with the same holders.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.LocalFlorist
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import java.time.LocalDate

/** Scaffold 内容区：加载中显示进度，否则显示日历、季节筛选与穿搭列表。 */
internal class MyOutfitsScreenMyOutfitsScreenClosure10x2(
    private val uiState: State<MyOutfitsUiState>,
    private val languageManager: LanguageManager,
    private val selectedDateForLog: MutableState<LocalDate?>,
    private val showDayDetail: MutableState<Boolean>,
    private val wearNotesForDate: MutableState<String>,
    private val selectedOutfitIdForLog: MutableState<Int?>,
    private val showCalendar: MutableState<Boolean>,
    private val viewModel: MyOutfitsViewModel,
    private val selectedSeasonFilters: MutableState<Set<String>>,
    private val filterClothingId: Int?,
    private val onNavigateToOccasionDetail: (String) -> Unit,
    // 创建方的重组标志，原样传给穿搭列表
    private val dirty: Int,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val onNavigateToOutfitDetail: (Int) -> Unit
) : @Composable (PaddingValues) -> Unit {

    /**
     * Scaffold invokes this with its inner padding. Because uiState.value is read during
     * composition, a new state value recomposes this body.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The spinner replaces the content only while loading with no outfits yet. For example,
        // loading=true with 5 outfits already loaded takes the else branch, so existing items stay
        // on screen during a refresh.
        if (uiState.value.loading && uiState.value.outfits.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Scaffold padding goes on the outer Box and the page's horizontal padding on the
            // inner Column, so the calendar, tabs and list share the same side margins.
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = DesignSystem.Page.horizontal)
                ) {
                Spacer(Modifier.height(8.dp))
                // The hint text is picked by languageManager.isChinese() on each composition, with
                // English used whenever that returns false.
                Text(
                    text = if (languageManager.isChinese())
                        "提示：搭配九宫格每个部位仅可展示一件单品。"
                    else
                        "Note: Each cell in the outfit nine-grid shows at most one clothing item.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)
                )
                // Calendar（展开时显示）
                if (showCalendar.value) {
                    // Keyed on the five state holders, which stay the same objects across
                    // recompositions. The day-click handler is therefore built once and reused
                    // rather than recreated each time the calendar recomposes.
                    val onDayClick = remember(
                        selectedDateForLog, uiState, showDayDetail, wearNotesForDate, selectedOutfitIdForLog
                    ) {
                        MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x1x1(selectedDateForLog, uiState, showDayDetail, wearNotesForDate, selectedOutfitIdForLog)
                    }
                    // The calendar is fed uiState.value.calendarData directly, so it redraws when
                    // new calendar data is published. Month changes go to a closure that holds the
                    // view model.
                    OutfitCalendar(
                        wearLogsMap = uiState.value.calendarData,
                        onDayClick = onDayClick,
                        onMonthChange = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x2(viewModel)
                    )
                    Spacer(Modifier.height(6.dp))
                }
                // Season filter tabs (using Material icons)
                val seasonTabs = listOf(
                    Triple("春", Icons.Filled.Eco, "春"),
                    Triple("夏", Icons.Filled.LocalFlorist, "夏"),
                    Triple("秋", Icons.Filled.Eco, "秋"),
                    Triple("冬", Icons.Filled.AcUnit, "冬")
                )
                // Each season tab is a Triple of label, icon and filter key, with the key equal to
                // the label here. The row's content closure receives these tabs plus the
                // selected-filters holder.
                LazyRow(
                    modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    content = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x3(seasonTabs, selectedSeasonFilters)
                )
                // Occasion tabs
                val occasionTabs = listOf("全部" to null, "工作" to "工作", "居家" to "居家", "约会" to "约会", "日常" to "日常", "运动" to "运动", "旅行" to "旅行")
                // weight(1f) gives the list whatever height the hint, calendar and tab row leave
                // inside the Column. The first occasion pairs its label with a null key, while the
                // others use their label as the key. dirty is passed through unchanged.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(bottom = DesignSystem.Page.bottom),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4(
                        occasionTabs, filterClothingId, uiState, selectedSeasonFilters, onNavigateToOccasionDetail,
                        dirty, selectedOutfitIds, isSelectionMode, onNavigateToOutfitDetail
                    )
                )
                }  // Column
                } // Box (content)
            }
        }
}
