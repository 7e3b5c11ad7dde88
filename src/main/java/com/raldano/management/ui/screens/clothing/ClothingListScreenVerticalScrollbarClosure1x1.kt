package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/** [VerticalScrollbar] drag handler: scrolls the grid by the drag distance. [VerticalScrollbar] 拖动滚动。 */
internal class ClothingListScreenVerticalScrollbarClosure1x1(
    private val itemCount: Int,
    private val listState: LazyGridState,
    private val scope: CoroutineScope,
) : (PointerInputChange, Offset) -> Unit {
    private var accumulatedY = 0f

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        // An empty grid has no item to scroll to.
        if (itemCount <= 0) return
        // Drag is accumulated across events; small totals are ignored and each 50px moves one item.
        accumulatedY += dragAmount.y
        if (abs(accumulatedY) < 15f) return
        // Consumed only after the threshold, so smaller moves stay available to other handlers.
        change.consume()
        val firstIndex = listState.firstVisibleItemIndex
        // Truncates toward zero: a 120px drag moves 2 items, -70px moves -1.
        val offset = (accumulatedY / 50).toInt()
        // Under 50px nothing moves yet; the total is kept for the next event.
        if (offset == 0) return
        accumulatedY -= offset * 50f
        // Clamped to 0..itemCount-1 so the target index always exists.
        val newFirst = (firstIndex + offset).coerceIn(0, (itemCount - 1).coerceAtLeast(0))
        // Each qualifying drag event starts its own animation coroutine.
        scope.launch { listState.animateScrollToItem(newFirst) }
    }
}
