/*
 * Supplies the top app bar of the wardrobe position screen as a composable function object. invoke
 * hands the title and the back-navigation icon to AdaptiveTopAppBar as further closure objects. It
 * fills the actions slot with a scrollable, pill-shaped Surface whose content is yet another
 * closure. The constructor holds the screen's state holders (dialog flags, selection and compare
 * sets, filters, matting busy and toast state) and passes the same MutableState instances on
 * unchanged, so writes made by the nested content reach everything else that reads those holders.
 * Plain values such as positionTitle, dirty and displayedItems are fixed when the object is built.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/**
 * Only the State and MutableState fields are read at invocation time, so a changed title or item
 * list shows up only in a newly built instance of this class.
 */
internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1(
    private val positionTitle: String,
    private val onNavigateBack: () -> Unit,
    private val dirty: Int,
    private val uiStateDelegate: State<WardrobePositionUiState>,
    private val wardrobeFiltersDelegate: MutableState<ClothingFilters>,
    private val showWardrobeFilterDialogDelegate: MutableState<Boolean>,
    private val showSortDialogDelegate: MutableState<Boolean>,
    private val isSelectionModeDelegate: MutableState<Boolean>,
    private val selectedIdsDelegate: MutableState<Set<Int>>,
    private val isCompareModeDelegate: MutableState<Boolean>,
    private val compareIdsDelegate: MutableState<Set<Int>>,
    private val languageManager: LanguageManager,
    private val compareDialogIdsDelegate: MutableState<List<Int>>,
    private val displayedItems: List<WardrobeClothing>,
    private val showMoveWardrobeDialogDelegate: MutableState<Boolean>,
    private val showChangePositionDialogDelegate: MutableState<Boolean>,
    private val showDeleteConfirmDelegate: MutableState<Boolean>,
    private val viewModel: WardrobePositionViewModel,
    private val mattingWaitHintTextDelegate: MutableState<String>,
    private val batchGoodsMattingBusyDelegate: MutableState<Boolean>,
    private val mattingToastMessageDelegate: MutableState<String>,
    private val showMattingInfoToastDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nested closure objects are created anew on every invoke. The container uses the
        // surface colour at 0.95 alpha, which makes the bar slightly translucent.
        AdaptiveTopAppBar(
            title = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x1(positionTitle),
            navigationIcon = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x2(onNavigateBack, dirty),
            actions = {
                // The action row is only shown when there is something to act on or filters are active
                if (uiStateDelegate.value.items.isNotEmpty() ||
                    wardrobePositionHasActiveFilters(wardrobeFiltersDelegate.value)
                ) {
                    // The condition above reads uiStateDelegate.value and
                    // wardrobeFiltersDelegate.value during composition, so this row appears or
                    // disappears as soon as the item list empties or the filters are cleared. The
                    // horizontal scroll lets the actions overflow a narrow bar, and
                    // rememberScrollState keeps the scroll offset across recompositions.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        // The pill corner radius and surfaceVariant colour group all actions into
                        // one capsule. Every state holder is forwarded as it is, so anything the
                        // content closure writes into them reaches the rest of the screen.
                        Surface(
                            shape = RoundedCornerShape(DesignSystem.CornerRadius.pill),
                            color = MaterialTheme.colorScheme.surfaceVariant,
                            content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1(
                                showWardrobeFilterDialogDelegate,
                                showSortDialogDelegate,
                                isSelectionModeDelegate,
                                selectedIdsDelegate,
                                isCompareModeDelegate,
                                compareIdsDelegate,
                                languageManager,
                                compareDialogIdsDelegate,
                                displayedItems,
                                showMoveWardrobeDialogDelegate,
                                showChangePositionDialogDelegate,
                                showDeleteConfirmDelegate,
                                wardrobeFiltersDelegate,
                                viewModel,
                                mattingWaitHintTextDelegate,
                                batchGoodsMattingBusyDelegate,
                                mattingToastMessageDelegate,
                                showMattingInfoToastDelegate,
                            ),
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.95f),
            ),
        )
    }
}
