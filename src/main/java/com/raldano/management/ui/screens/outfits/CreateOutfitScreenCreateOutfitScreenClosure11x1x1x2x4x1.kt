/*
 * Builds one lazy-grid tile for each clothing entry in the current UI state's picker list, all
 * tiles sharing two mutable selection states: an id set for the "accessories" slot and a single
 * nullable id for every other slot. Each tile reads its selection flag from those states, which
 * drives its background color and a check icon. A tap on the tile goes to a remembered handler
 * built from the slot, the clothing, the current flag and both states. Reference-catalog entries
 * also get a corner badge whose own tap calls the detail-navigation callback.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.Config
import com.raldano.management.util.getDisplayName

/** Lays out the clothing picker grid, marking the current selection of [slot]. */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1(
    private val uiState: State<CreateOutfitUiState>,
    private val slot: String,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val preferMattingPicker: Boolean,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val dirty: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once per call, so the item count, the key helper and every tile index
        // refer to the same list, and each index stays between 0 and pickerList.size - 1.
        val pickerList = uiState.value.clothingListForPicker
        // Keys come from a helper that holds the same list, so the keys and the tile contents
        // cannot come from two different snapshots.
        scope.items(
            count = pickerList.size,
            key = CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x1(pickerList),
            itemContent = { index ->
                val clothing = pickerList[index]
                val isSelected = if (slot == "accessories") {
                    // The accessories slot allows several picks, so membership in the id set
                    // decides selection: with the set {3, 7}, the tiles for ids 3 and 7 both show
                    // as selected.
                    clothing.id in replaceSlotSelectedAccessoryIds.value
                } else {
                    // Other slots hold at most one id, so at most one tile matches here, and while
                    // the state is null no tile with a non-null id is selected.
                    replaceSlotSelectedId.value == clothing.id
                }
                Box(
                    modifier = Modifier
                        .aspectRatio(0.75f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primaryContainer
                            else MaterialTheme.colorScheme.surfaceVariant
                        )
                        .clickable(
                            onClick = remember(slot, replaceSlotSelectedAccessoryIds, clothing, replaceSlotSelectedId, isSelected) {
                                // isSelected is one of the remember keys, so after a toggle a new
                                // handler is built that sees the new selection, not the one
                                // captured before the tap.
                                CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x2x1x1(
                                    slot,
                                    clothing,
                                    isSelected,
                                    replaceSlotSelectedAccessoryIds,
                                    replaceSlotSelectedId
                                )
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Passes true when the item is a reference-catalog entry or when
                    // preferMattingPicker is set; a null is_reference_catalog counts as false.
                    val rawPath = clothing.listPreviewRawPath(
                        clothing.is_reference_catalog == true || preferMattingPicker
                    )
                    // A null or blank path skips both the image and the name, and the tile shows
                    // only the centered placeholder label.
                    if (!rawPath.isNullOrBlank()) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // weight(1f) gives the image all the height left after the one-line
                            // name, and when Config returns no URL an empty string is passed
                            // instead.
                            CachedAsyncImage(
                                imageUrl = Config.getImageUrl(rawPath) ?: "",
                                contentDescription = clothing.getDisplayName(),
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            )
                            Text(
                                text = clothing.getDisplayName(),
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                            )
                        }
                    } else {
                        // This label is the only content in this branch, so the tile shows no name
                        // when it has no preview path.
                        Text(
                            text = "无图",
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                    // The badge has its own clickable, layered over the tile's clickable, so a tap
                    // on it runs the detail callback rather than the selection handler.
                    if (clothing.is_reference_catalog == true) {
                        Text(
                            text = "详情",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(
                                    MaterialTheme.colorScheme.surface.copy(alpha = 0.92f)
                                )
                                .clickable(
                                    onClick = remember(onNavigateToClothingDetail, clothing) {
                                        // Remembered on the callback and the clothing, so the
                                        // handler is rebuilt only when one of them changes.
                                        CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x2x2x2x1(
                                            onNavigateToClothingDetail,
                                            clothing
                                        )
                                    }
                                )
                                .padding(horizontal = 6.dp, vertical = 3.dp)
                        )
                    }
                    // The check icon sits at the top end so it does not cover the badge at the top
                    // start.
                    if (isSelected) {
                        Icon(
                            Icons.Default.CheckCircle,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                                .size(20.dp)
                        )
                    }
                }
            }
        )
    }
}
