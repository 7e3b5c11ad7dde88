package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/** [VerticalScrollbarForList] drag handler: scrolls the list by the drag distance. [VerticalScrollbarForList] 拖动滚动。 */
internal class ClothingListScreenVerticalScrollbarForListClosure1x1(
    private val itemCount: Int,
    private val state: LazyListState,
    private val scope: CoroutineScope,
) : (PointerInputChange, Offset) -> Unit {
    private var pendingDrag = 0f

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        // With no items there is no valid target index.
        if (itemCount <= 0) return
        // Drag is accumulated across events; each 50px of drag moves one item.
        pendingDrag += dragAmount.y

        // Every drag event is consumed by the scrollbar.
        change.consume()

        val firstIndex = state.firstVisibleItemIndex
        // Truncates toward zero; the remainder is kept for the next event.
        val offset = (pendingDrag / 50).toInt()
        if (abs(offset) < 1) return
        pendingDrag -= offset * 50f
        // Clamped to the last index so the scroll target always exists.
        val newFirst = (firstIndex + offset).coerceIn(0, (itemCount - 1).coerceAtLeast(0))

        // Each qualifying drag event launches a separate animation.
        scope.launch { state.animateScrollToItem(newFirst) }
    }
}
