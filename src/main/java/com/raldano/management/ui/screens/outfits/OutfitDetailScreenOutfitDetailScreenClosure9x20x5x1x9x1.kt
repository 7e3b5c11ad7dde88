/*
 * Builds the grid cells for choosing a clothing item for a replacement slot, with one cell per
 * entry of filteredList. Each cell works out whether it is selected from one of two shared states,
 * chosen by isAccessoryMulti: a set of accessory ids in multi mode, otherwise a single id. Clicks
 * go to a remembered handler object that is given the item and both state holders. The highlight
 * colour and check mark follow from those states on each recomposition. Items with a preview path
 * show an image with a name, and the rest show a centred placeholder.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.Config
import com.raldano.management.util.getDisplayName

/**
 * The grid content lambda as an object. The list and flags are fixed when it is built, but the two
 * selection states are read through .value while composing, so a change to either one recomposes
 * the affected cells.
 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1(
    private val filteredList: List<Clothing>,
    private val isAccessoryMulti: Boolean,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val preferMattingReplaceSlot: Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // One item per list index, so an empty list adds none. Keys come from a provider built on
        // the same list, which lets the grid keep each cell's state with its item when the list is
        // filtered or reordered.
        scope.items(
            count = filteredList.size,
            key = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1x1(filteredList),
        ) { index ->
            val clothing = filteredList[index]
            // Example: in multi mode with ids {3, 7}, the item with id 7 is selected. In single
            // mode with selected id 5, only the item with id 5 is selected.
            val isSelected =
                if (isAccessoryMulti) clothing.id in replaceSlotSelectedAccessoryIds.value
                else replaceSlotSelectedId.value == clothing.id
            // An aspect ratio of 0.75 makes a 120dp-wide cell 160dp tall. Clipping comes before
            // background, so the colour fills only the rounded shape.
            Box(
                modifier = Modifier
                    .aspectRatio(0.75f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isSelected) MaterialTheme.colorScheme.primaryContainer
                        else MaterialTheme.colorScheme.surfaceVariant
                    )
                    .clickable(
                        onClick = remember(
                            isAccessoryMulti,
                            replaceSlotSelectedAccessoryIds,
                            clothing,
                            replaceSlotSelectedId,
                        ) {
                            OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1x2x1x1(
                                isAccessoryMulti,
                                clothing,
                                replaceSlotSelectedAccessoryIds,
                                replaceSlotSelectedId,
                            )
                        }
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // preferMattingReplaceSlot decides which stored path is used. A null or blank
                // result falls through to the placeholder branch.
                val previewRaw = clothing.listPreviewRawPath(preferMattingReplaceSlot)
                if (!previewRaw.isNullOrBlank()) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null URL from Config becomes an empty string. weight(1f) gives the
                        // image the height left over after the name row.
                        CachedAsyncImage(
                            Config.getImageUrl(previewRaw) ?: "",
                            clothing.getDisplayName(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentScale = ContentScale.Fit,
                        )
                        // A single line with an ellipsis keeps the name row's height fixed, so
                        // long names don't shrink the image.
                        Text(
                            clothing.getDisplayName(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                } else {
                    Text(
                        "无图",
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The check icon is drawn after the content, so it sits on top in the top-end
                // corner. It has no accessibility description.
                if (isSelected) {
                    Icon(
                        Icons.Default.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
