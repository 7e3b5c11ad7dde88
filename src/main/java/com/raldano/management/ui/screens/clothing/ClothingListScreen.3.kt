package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing

/**
 * Field and value count as a filter only together; either one alone is ignored.
 */
private fun hasActiveFilters(filters: ClothingFilters): Boolean {
    return filters.search.isNotBlank() ||
        !filters.clothing_type.isNullOrBlank() ||
        !filters.brand.isNullOrBlank() ||
        (!filters.field.isNullOrBlank() && !filters.value.isNullOrBlank())
}

// Picks the outfit slot from the clothing type first, then falls back to keywords in the category.
fun determinePosition(clothing: Clothing): String {
    val clothingType = clothing.clothing_type ?: ""
    val category = clothing.category ?: ""
    val catLower = category.lowercase()

    // Slot checks run in order, so the first match wins: an exact trimmed "内搭" gives "inner"
    // before any containment test. Because "连衣裙" contains "裙", types also containing "裙子" are
    // taken as "bottom" first.
    if (clothingType.trim() == "内搭") return "inner"
    if (clothingType.contains("下装") || clothingType.contains("裙子") || clothingType.contains("裤子")) return "bottom"
    if (clothingType.contains("连衣裙") || clothingType.contains("连体裤")) return "dress"
    if (clothingType.contains("鞋")) return "shoes"

    // Category keywords are consulted only when the clothing type matched no slot; the outer list
    // is tested before accessories, so a category matching both lists becomes "outer".
    if (catLower.contains("外套") || catLower.contains("大衣") || catLower.contains("夹克") ||
        catLower.contains("风衣") || catLower.contains("羽绒服") || catLower.contains("棉服") ||
        catLower.contains("西装") || catLower.contains("开衫") || catLower.contains("呢子") || catLower.contains("毛呢")) return "outer"

    if (catLower.contains("包") || catLower.contains("帽子") || catLower.contains("围巾") ||
        catLower.contains("手套") || catLower.contains("腰带") || catLower.contains("首饰") || catLower.contains("配饰")) return "accessories"

    // Anything unmatched, including a null or empty type and category, ends up as a top.
    return "top"
}

@Composable
private fun VerticalScrollbar(
    state: androidx.compose.foundation.lazy.grid.LazyGridState,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = modifier.pointerInput(state, itemCount) {
            detectDragGestures(onDrag = ClothingListScreenVerticalScrollbarClosure1x1(itemCount, state, scope))
        }
    ) {
        // With no items nothing is drawn, which also keeps the divisions below from using a zero
        // count.
        if (itemCount <= 0) return@BoxWithConstraints

        // Position uses the first visible index, so with 10 items and index 5 the thumb sits
        // halfway down its free travel.
        val fraction = (state.firstVisibleItemIndex.toFloat() / itemCount.toFloat()).coerceIn(0f, 1f)
        // Thumb covers one item's share of the track, but never less than 24dp nor more than half the track.
        val thumbHeightDp = (maxHeight / itemCount.toFloat()).coerceAtLeast(24.dp).coerceAtMost(maxHeight * 0.5f)
        // Travel excludes the thumb height, keeping the thumb inside the track at fraction 1.
        val thumbOffsetDp = (maxHeight - thumbHeightDp) * fraction

        val density = LocalDensity.current
        val color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
        val offsetPx = with(density) { thumbOffsetDp.toPx() }
        val heightPx = with(density) { thumbHeightDp.toPx() }.coerceAtLeast(4f)
        val strokeWidthPx = with(density) { 2.dp.toPx() }
        val cornerRadiusPx = with(density) { 4.dp.toPx() }
        val horizontalPaddingPx = with(density) { 4.dp.toPx() }

        // The draw lambda is rebuilt only when a drawing input changes, not on every
        // recomposition.
        val onDraw: DrawScope.() -> Unit = remember(color, strokeWidthPx, offsetPx, cornerRadiusPx, heightPx, horizontalPaddingPx) {
            ClothingListScreenVerticalScrollbarClosure2x1x1(color, strokeWidthPx, offsetPx, cornerRadiusPx, heightPx, horizontalPaddingPx)
        }

        Canvas(
            modifier = Modifier
                .fillMaxSize(),
            onDraw = onDraw
        )
    }
}
