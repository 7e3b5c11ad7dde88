/*
 * Draws a full-width column with one child, a Surface in the theme's background color with no
 * shadow, whose content is a WardrobeScreenWardrobeScreenClosure9x1x1x1x1 built from every value
 * this class holds. Nothing here reads or writes any of the states. The MutableState and State
 * objects are handed on by reference, so any write the inner content makes reaches whoever created
 * them. The Boolean isMaxFontScale, the LanguageManager, the view model and onOpenAnalytics are
 * fixed when the instance is built, so a changed value needs a new instance.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.util.LanguageManager

/**
 * The class implements a composable () -> Unit, so an instance can be passed wherever a composable
 * content lambda is expected. uiState is the only parameter typed as read-only State, so code
 * holding it can observe the UI state but not replace it.
 */
internal class WardrobeScreenWardrobeScreenClosure9x1x1(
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
    private val onOpenAnalytics: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Top arrangement and Start alignment are the Column defaults, so spelling them out
        // changes nothing in the layout.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The child's constructor takes these values by position, and many of them share the
            // type MutableState<Boolean>. Swapping two of them would still compile but would wire
            // the wrong flag, so the order must follow the child's parameter list exactly.
            Surface(
                color = MaterialTheme.colorScheme.background,
                shadowElevation = 0.dp,
                content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1(this@WardrobeScreenWardrobeScreenClosure9x1x1.isWardrobeEditMode, this@WardrobeScreenWardrobeScreenClosure9x1x1.isSelectionMode, this@WardrobeScreenWardrobeScreenClosure9x1x1.selectedClothingIds, this@WardrobeScreenWardrobeScreenClosure9x1x1.isOutfitSelectMode, this@WardrobeScreenWardrobeScreenClosure9x1x1.isCompareMode, this@WardrobeScreenWardrobeScreenClosure9x1x1.showWardrobeFilterDialog, this@WardrobeScreenWardrobeScreenClosure9x1x1.showEditModeChoiceDialog, this@WardrobeScreenWardrobeScreenClosure9x1x1.compareIds, this@WardrobeScreenWardrobeScreenClosure9x1x1.wardrobeFilters, this@WardrobeScreenWardrobeScreenClosure9x1x1.languageManager, this@WardrobeScreenWardrobeScreenClosure9x1x1.isMaxFontScale, this@WardrobeScreenWardrobeScreenClosure9x1x1.showMoveWardrobeDialog, this@WardrobeScreenWardrobeScreenClosure9x1x1.showChangePositionDialog, this@WardrobeScreenWardrobeScreenClosure9x1x1.viewModel, this@WardrobeScreenWardrobeScreenClosure9x1x1.uiState, this@WardrobeScreenWardrobeScreenClosure9x1x1.mattingWaitHintText, this@WardrobeScreenWardrobeScreenClosure9x1x1.batchGoodsMattingBusy, this@WardrobeScreenWardrobeScreenClosure9x1x1.mattingToastMessage, this@WardrobeScreenWardrobeScreenClosure9x1x1.showMattingInfoToast, this@WardrobeScreenWardrobeScreenClosure9x1x1.showDeleteClothingConfirm, this@WardrobeScreenWardrobeScreenClosure9x1x1.compareDialogIds, this@WardrobeScreenWardrobeScreenClosure9x1x1.showCreateOutfitDialog, this@WardrobeScreenWardrobeScreenClosure9x1x1.onOpenAnalytics),
            )
        }
    }
}
