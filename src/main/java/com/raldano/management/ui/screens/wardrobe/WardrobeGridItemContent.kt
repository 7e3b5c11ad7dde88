/*
 * Draws one cell of the wardrobe grid for the item at a given index, with selection held in a
 * shared MutableState set of clothing ids. The cell's background colour and a corner check icon
 * show whether the item's id is in that set. A click passes a WardrobeItemClick built from the
 * current selection flag, the item and the shared state. The picture path is chosen per item,
 * using the matting display preference. When that path is null or blank, a centred placeholder
 * text replaces both the image and the name.
 */
package com.raldano.management.ui.screens.wardrobe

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
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.GoodsMattingDisplayPreference
import com.raldano.management.util.getDisplayName

class WardrobeGridItemContent(
    private val items: List<Clothing>,
    private val addToPositionSelectedIds: MutableState<Set<Int>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // items[index] throws if the index is out of range; the grid registers exactly items.size
        // cells, so every index it passes is valid.
        val clothing = items[index]
        // Reading .value during composition subscribes this cell to the set, so any change to the
        // selection recomposes it and the highlight and icon stay in step.
        val isSelected = addToPositionSelectedIds.value.contains(clothing.id)
        Box(
            modifier = Modifier
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp))
                .background(if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = remember(addToPositionSelectedIds, isSelected, clothing) {
                    // The handler is remembered against the state, the selection flag and the
                    // item, so it is rebuilt only when one of them changes. A toggle flips
                    // isSelected, which yields a new handler carrying the updated flag instead of
                    // a stale one.
                    WardrobeScreenWardrobeScreenClosure40x5x1x4x1x2x1x1(
                        isSelected = isSelected,
                        clothing = clothing,
                        addToPositionSelectedIds = addToPositionSelectedIds
                    )
                }),
            contentAlignment = Alignment.TopStart
        ) {
            val context = LocalContext.current
            // The preference lookup gets the application context rather than the context current
            // in the composition.
            val applicationContext = context.applicationContext
            // The preference is read again on every composition of this cell, and it decides which
            // stored path the preview uses.
            val raw = clothing.listPreviewRawPath(GoodsMattingDisplayPreference.isPreferred(applicationContext))
            // Only a non-blank path reaches CachedAsyncImage; null or blank falls through to the
            // placeholder branch.
            if (!raw.isNullOrBlank()) {
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // weight(1f) gives the image all the height the name text leaves over, and Fit
                    // shows the whole picture inside that space without cropping.
                    CachedAsyncImage(
                        imageUrl = raw,
                        contentDescription = clothing.getDisplayName(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentScale = ContentScale.Fit
                    )
                    // Capping the name at one ellipsized line keeps its height fixed, so the image
                    // area stays the same size in every cell.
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
                Text(
                    text = "无图",
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // This comes last in the Box, so it is drawn over the image in the top-end corner.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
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
}
