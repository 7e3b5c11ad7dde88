/*
 * Renders the top action bar of the wardrobe overlay by reading the shared mode flags and choosing
 * which of four toolbar composables to show. The screen hands in MutableState holders, not plain
 * values, and this class passes those same holders to the chosen toolbar, so any flag or selection
 * the toolbar changes is read again here on recomposition. The idle check and the edit, compare
 * and selection chain exclude each other, so at most one bar appears at a time. Edit mode takes
 * precedence over compare mode, and compare mode takes precedence over selection.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/** 衣橱浮层内容区（含编辑模式/选择模式/对比模式分支判断） */
internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1(
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val isOutfitSelectMode: MutableState<Boolean>,
    private val isCompareMode: MutableState<Boolean>,
    private val showWardrobeFilterDialog: MutableState<Boolean>,
    private val showEditModeChoiceDialog: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>,
    private val wardrobeFilters: MutableState<ClothingFilters>,
    private val languageManager: LanguageManager,
    private val isMaxFontScale: Boolean,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
    private val showDeleteClothingConfirm: MutableState<Boolean>,
    private val compareDialogIds: MutableState<List<Int>>,
    private val showCreateOutfitDialog: MutableState<Boolean>,
    private val onOpenAnalytics: () -> Unit
) : @Composable () -> Unit {
    /**
     * Reading each .value here subscribes this composable to those states, so a change to any of
     * them re-runs the branch choice.
     */
    @Composable
    override fun invoke() {
        // Padding is zero at the start and DesignSystem.Spacing.lg at the end; children that call
        // align(Alignment.CenterEnd) override the TopStart content alignment.
        Box(modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = DesignSystem.Spacing.sm, end = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.sm), contentAlignment = Alignment.TopStart) {
            // 空闲时显示的操作栏
            if (!isWardrobeEditMode.value && !isSelectionMode.value && selectedClothingIds.value.isEmpty() && !isOutfitSelectMode.value && !isCompareMode.value) {
                // The idle bar does not use fillMaxWidth, so it wraps its content and sits at the
                // end edge; it appears only when every mode flag is false and the selection set is
                // empty.
                Surface(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    // The trailing () builds and immediately invokes the child composable,
                    // creating a new instance on each recomposition; it receives isCompareMode and
                    // compareIds, so it can write to the compare state.
                    WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x1(
                        showWardrobeFilterDialog,
                        showEditModeChoiceDialog,
                        isCompareMode,
                        compareIds,
                        wardrobeFilters,
                        languageManager,
                        onOpenAnalytics
                    )()
                }
            }
            // 编辑模式
            if (isWardrobeEditMode.value) {
                // Edit mode is tested first, so if isWardrobeEditMode and isSelectionMode are both
                // true, only the edit bar is shown.
                Surface(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterEnd),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    // The edit bar receives isWardrobeEditMode itself, along with the selection
                    // set and the matting states, so it can change the flag that decides which bar
                    // is drawn here.
                    WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2(
                        isMaxFontScale,
                        selectedClothingIds,
                        showMoveWardrobeDialog,
                        showChangePositionDialog,
                        viewModel,
                        uiState,
                        mattingWaitHintText,
                        batchGoodsMattingBusy,
                        mattingToastMessage,
                        showMattingInfoToast,
                        showDeleteClothingConfirm,
                        isWardrobeEditMode,
                        languageManager
                    )()
                }
            } else if (isCompareMode.value) {
                // 对比模式
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    color = MaterialTheme.colorScheme.surface
                ) {
                    // Unlike the other bars, the compare bar uses the surface colour and has no
                    // end alignment, stretching across the full width.
                    WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x3(
                        languageManager,
                        compareIds,
                        compareDialogIds,
                        isCompareMode
                    )()
                }
            } else if (isSelectionMode.value || isOutfitSelectMode.value || selectedClothingIds.value.isNotEmpty()) {
                // 选择模式
                Surface(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterEnd),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    // Any one of three conditions reaches this branch; for example,
                    // selectedClothingIds = {3, 7} with both selection flags false still shows
                    // this bar instead of the idle bar.
                    WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4(
                        selectedClothingIds,
                        showMoveWardrobeDialog,
                        showChangePositionDialog,
                        showDeleteClothingConfirm,
                        showCreateOutfitDialog,
                        isSelectionMode,
                        isOutfitSelectMode,
                        viewModel,
                        uiState,
                        mattingWaitHintText,
                        batchGoodsMattingBusy,
                        mattingToastMessage,
                        showMattingInfoToast
                    )()
                }
            }
        }
    }
}
