/*
 * Renders the wardrobe screen body inside the scaffold's insets: an optional error line, then
 * either an empty-state card or a horizontal strip of wardrobes followed by the selected
 * wardrobe's contents. The class keeps the state holders themselves rather than their values, so
 * each `.value` read in invoke takes the current value and ties recomposition to it. Item clicks
 * are routed by mode: compare mode uses a handler built from compareIds, edit or selection mode
 * one built from selectedClothingIds, and otherwise the detail navigation callback. The other
 * callbacks, built from the view model, uiState and the dialog state, are passed positionally into
 * WardrobeContent.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

internal class WardrobeScreenWardrobeScreenClosure9x1x3(
    private val uiState: State<WardrobeUiState>,
    private val showCreateDialog: MutableState<Boolean>,
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val viewModel: WardrobeViewModel,
    private val compareIds: MutableState<Set<Int>>,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val onNavigateToPosition: (Int, String) -> Unit,
    private val dirty: Int,
    private val wardrobeFilters: MutableState<ClothingFilters>,
    private val isSelectionMode: MutableState<Boolean>,
    private val isCompareMode: MutableState<Boolean>,
    private val showAddToPositionDialog: MutableState<Pair<Int, String>?>,
    private val addToPositionSelectedIds: MutableState<Set<Int>>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Start and end insets are resolved for a left-to-right layout, so start takes the
        // scaffold's left-side value and end its right-side value.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // weight(1f) gives this column the outer column's remaining height, and verticalScroll
            // lets taller content scroll. The top gap is DesignSystem.Page.top with no wardrobes
            // and 4.dp once the strip is shown.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = DesignSystem.Page.horizontal,
                        top = if (uiState.value.wardrobes.isEmpty()) DesignSystem.Page.top else 4.dp,
                        end = DesignSystem.Page.horizontal
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                // The error sits above both branches, so it appears with the empty-state card as
                // well as with the wardrobe strip.
                uiState.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 4.dp)) }
                if (uiState.value.wardrobes.isEmpty()) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(DesignSystem.cardPadding),
                        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                    ) {
                        // The closure gets showCreateDialog and is invoked with the card's
                        // ColumnScope as its receiver.
                        WardrobeScreenWardrobeScreenClosure9x1x3x1x1x1(showCreateDialog)(this)
                    }
                } else {
                    // Edit mode doubles the gap between strip entries, from 8.dp to 16.dp.
                    val spacing = if (isWardrobeEditMode.value) 16.dp else 8.dp
                    // The theme is read here because the LazyRow content lambda is not composable
                    // and cannot read MaterialTheme itself.
                    val colorScheme = MaterialTheme.colorScheme
                    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(0.dp, 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.CenterVertically,
                        content = WardrobeScreenWardrobeScreenClosure9x1x3x1x1x2(
                            surfaceVariant,
                            showCreateDialog,
                            languageManager,
                            colorScheme,
                            uiState,
                            viewModel
                        )
                    )
                    // Detail content and the loading spinner share this full-width box below the
                    // strip.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        val wardrobeDetail = uiState.value.wardrobeDetail
                        // The detail is copied to a local so its null check smart-casts.
                        // selectedWardrobe is read again below with `!!`, which this check covers.
                        if (uiState.value.selectedWardrobe != null && wardrobeDetail != null) {
                            // Clicking an item toggles compare/selection state in those modes, otherwise opens its detail
                            val onItemClick: (Int) -> Unit = if (isCompareMode.value) {
                                // Keyed on the state holder rather than its value, the handler
                                // instance is kept across recompositions, so WardrobeContent
                                // receives the same lambda while compareIds stays the same object.
                                remember(compareIds) {
                                    WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x1x1(compareIds)
                                }
                            } else if (!isWardrobeEditMode.value && !isSelectionMode.value) {
                                // Outside every mode, a click goes straight to the detail
                                // navigation callback with the item id.
                                onNavigateToClothingDetail
                            } else {
                                remember(selectedClothingIds) {
                                    WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x2x1(selectedClothingIds)
                                }
                            }
                            // The selection flag is true in edit mode as well as selection mode,
                            // so both show the selectedClothingIds state. Compare state travels
                            // separately as compareIds and isCompareMode.
                            WardrobeContent(
                                uiState.value.selectedWardrobe!!.id,
                                wardrobeDetail,
                                wardrobeFilters.value,
                                selectedClothingIds.value,
                                isWardrobeEditMode.value || isSelectionMode.value,
                                compareIds.value,
                                isCompareMode.value,
                                onItemClick,
                                WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x3(viewModel, uiState),
                                remember(onNavigateToPosition, uiState) {
                                    // Rebuilt only when the navigation callback or the uiState
                                    // holder changes; the wardrobe id is not captured here.
                                    WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x4x1(onNavigateToPosition, uiState)
                                },
                                WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x5(
                                    viewModel,
                                    uiState,
                                    showAddToPositionDialog,
                                    addToPositionSelectedIds
                                ),
                                remember(isWardrobeEditMode) {
                                    // Keyed on the edit-mode holder, so the handler keeps the same
                                    // identity while that holder is unchanged.
                                    WardrobeScreenWardrobeScreenClosure9x1x3x1x1x3x6x1(isWardrobeEditMode)
                                }
                            )
                        } else if (uiState.value.loading) {
                            // The spinner shows only while there is no detail and loading is true.
                            // When neither holds, the box stays empty.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }
}
