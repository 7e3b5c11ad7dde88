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
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        // An empty grid has no item to scroll to.
        if (itemCount <= 0) return
        // Small drags are ignored; each 50px of drag moves one item.
        if (abs(dragAmount.y) < 15f) return
        // Consumed only after the threshold, so smaller moves stay available to other handlers.
        change.consume()
        val firstIndex = listState.firstVisibleItemIndex
        // Truncates toward zero: a 120px drag moves 2 items, -70px moves -1.
        val offset = (dragAmount.y / 50).toInt()
        // Clamped to 0..itemCount-1 so the target index always exists.
        val newFirst = (firstIndex + offset).coerceIn(0, (itemCount - 1).coerceAtLeast(0))
        // Each qualifying drag event starts its own animation coroutine.
        scope.launch { listState.animateScrollToItem(newFirst) }
    }
}
