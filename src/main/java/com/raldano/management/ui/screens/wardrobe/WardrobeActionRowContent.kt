/*
 * Renders the wardrobe edit-mode action bar. A left group holds bulk actions on the current
 * selection, and a right group handles selection and leaving edit mode. All behavior runs through
 * MutableState holders owned by the caller. The buttons only flip dialog or toast flags, change
 * the selection, or start the ViewModel's batch background removal, so the actual move, reposition
 * and delete work happens wherever those flags are observed. Because the class is itself a
 * composable lambda, the host can pass an instance to any @Composable () -> Unit slot, and the
 * state reads inside invoke drive recomposition.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldano.management.MainActivity
import com.raldano.management.ui.navigation.topBarButtonPadding
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/**
 * Holds the caller's state objects themselves, so every write made here is seen by the screen that
 * passed them in.
 */
class WardrobeActionRowContent(
    private val isMaxFontScale: Boolean,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
    private val showDeleteClothingConfirm: MutableState<Boolean>,
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val languageManager: LanguageManager
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // At the largest font scale the padding shrinks to 4dp horizontal and 2dp vertical. Labels
        // may also wrap to two lines instead of one before being ellipsized, which helps the
        // buttons fit in a single row.
        val actionRowTextButtonPadding = if (isMaxFontScale) {
            PaddingValues(horizontal = 4.dp, vertical = 2.dp)
        } else {
            topBarButtonPadding()
        }
        val actionRowTextMaxLines = if (isMaxFontScale) 2 else 1
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.Spacing.lg),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
                // Move, reposition and delete are gated twice. They are disabled while nothing is
                // selected, and the click handler rechecks the selection, so a click with an empty
                // selection opens no dialog.
                TextButton(
                    onClick = {
                        if (selectedClothingIds.value.isNotEmpty()) {
                            showMoveWardrobeDialog.value = true
                        }
                    },
                    enabled = selectedClothingIds.value.isNotEmpty(),
                    contentPadding = actionRowTextButtonPadding
                ) {
                    Text(
                        MainActivity.t("管理员_移到").uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                TextButton(
                    onClick = {
                        if (selectedClothingIds.value.isNotEmpty()) {
                            showChangePositionDialog.value = true
                        }
                    },
                    enabled = selectedClothingIds.value.isNotEmpty(),
                    contentPadding = actionRowTextButtonPadding
                ) {
                    Text(
                        MainActivity.t("管理员_换挂牌").uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Both enabled and the click handler require a non-empty selection and no batch
                // already running, so a second request cannot start while one is in flight.
                TextButton(
                    onClick = {
                        if (selectedClothingIds.value.isNotEmpty() && !batchGoodsMattingBusy.value) {
                            // The busy flag is raised before the request starts, which keeps this
                            // button disabled until the completion callback lowers it.
                            batchGoodsMattingBusy.value = true
                            mattingWaitHintText.value = MainActivity.t("衣体抠图_操作说明下一句")
                            // The closet id and a list snapshot of the selected ids are read at
                            // click time, so later selection changes do not alter this request.
                            viewModel.batchRemoveBackgroundForCloset(
                                closetId = uiState.value.closetId,
                                clothingIds = selectedClothingIds.value.toList(),
                            ) { hadEstimatePoints, failureSummary ->
                                batchGoodsMattingBusy.value = false
                                // On completion the wait hint is cleared and a report is built
                                // from the callback's estimate flag and failure summary, with
                                // successIds passed as an empty list. The toast flag is then set
                                // so the host shows that message.
                                mattingWaitHintText.value = ""
                                mattingToastMessage.value = batchMattingReportMessage(successIds = emptyList(), hadEstimatePoints = hadEstimatePoints, failureSummary = failureSummary)
                                showMattingInfoToast.value = true
                            }
                        }
                    },
                    enabled = selectedClothingIds.value.isNotEmpty() && !batchGoodsMattingBusy.value,
                    contentPadding = actionRowTextButtonPadding
                ) {
                    Text(
                        MainActivity.t("用户_批量衣体抠图").uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
                // With items 1, 2, 3 and selection {1, 2}, a click selects {1, 2, 3}. With
                // selection {1, 2, 3}, or a superset such as {1, 2, 3, 9}, it clears to empty.
                // When the item list is empty, containsAll is true and the selection stays empty.
                TextButton(
                    onClick = {
                        // Toggles between selecting every item and clearing the selection
                        val allIds = uiState.value.clothingItems.map { it.id }.toSet()
                        if (selectedClothingIds.value.containsAll(allIds)) {
                            selectedClothingIds.value = emptySet()
                        } else {
                            selectedClothingIds.value = allIds
                        }
                    },
                    contentPadding = actionRowTextButtonPadding
                ) {
                    // Uses the same containment test as the click handler, so the label always
                    // describes what the next click will do. With no items, it shows the
                    // clear-selection label.
                    val allSelected = selectedClothingIds.value.containsAll(uiState.value.clothingItems.map { it.id })
                    Text(
                        if (allSelected) {
                            MainActivity.t("用户_取消全选")
                        } else {
                            MainActivity.t("用户_全选")
                        }.uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                TextButton(
                    onClick = {
                        if (selectedClothingIds.value.isNotEmpty()) {
                            showDeleteClothingConfirm.value = true
                        }
                    },
                    enabled = selectedClothingIds.value.isNotEmpty(),
                    contentPadding = actionRowTextButtonPadding
                ) {
                    Text(
                        MainActivity.t("用户_删除").uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Leaving edit mode also empties the selection, so no ids carry over into the next
                // edit session.
                TextButton(
                    onClick = {
                        isWardrobeEditMode.value = false
                        selectedClothingIds.value = emptySet()
                    },
                    contentPadding = actionRowTextButtonPadding
                ) {
                    Text(
                        MainActivity.t("用户_正常").uppercase(),
                        fontSize = 11.sp,
                        maxLines = actionRowTextMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
