/*
 * Draws a vertical scrollbar thumb for a LazyList and passes drags on it to a handler built from
 * the item count, list state and a coroutine scope. Thumb size and position are derived in dp from
 * the track height and the first visible item index, then converted to pixels. A remembered
 * closure built from those pixel values and the thumb color is handed to a full-size Canvas.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

// Draggable scrollbar thumb drawn beside the clothing list.
@Composable
private fun VerticalScrollbarForList(
    state: LazyListState,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = modifier.pointerInput(state, itemCount) {
            // The enclosing pointerInput is keyed on state and itemCount, so drag detection
            // restarts with the current values when either changes.
            detectDragGestures(onDrag = ClothingListScreenVerticalScrollbarForListClosure1x1(itemCount, state, coroutineScope))
        }
    ) {
        // An empty list draws no thumb, and this also keeps the division below from using zero.
        if (itemCount <= 0) return@BoxWithConstraints
        // Example: index 50 of 100 items gives 0.5.
        val thumbFraction = (state.firstVisibleItemIndex.toFloat() / itemCount.toFloat()).coerceIn(0f, 1f)
        val trackHeight = maxHeight
        // Thumb is at least 24.dp tall and at most half the track.
        val thumbHeightDp = (trackHeight / itemCount.toFloat()).coerceAtLeast(24.dp).coerceAtMost(trackHeight * 0.5f)
        // Example: track 400dp, 100 items gives thumb 24dp; fraction 0.5 places it at (400 - 24) *
        // 0.5 = 188dp.
        val thumbOffsetDp = (trackHeight - thumbHeightDp) * thumbFraction
        val density = LocalDensity.current
        val colorScheme = MaterialTheme.colorScheme
        val onSurved = colorScheme.primary
        val alpha = 0.3f
        // The thumb uses the primary color at 30% alpha.
        val alphaColor = onSurved.copy(alpha = alpha)

        val thumbOffsetPx: Float = with(density) { thumbOffsetDp.toPx() }
        // At least 4px tall, whatever the dp value.
        val thumbHeightPx: Float = with(density) { thumbHeightDp.toPx().coerceAtLeast(4f) }
        val thumbWidthPx: Float = with(density) { 2.dp.toPx() }
        val thumbCornerPx: Float = with(density) { 4.dp.toPx() }
        val horizontalPaddingPx: Float = with(density) { 4.dp.toPx() }

        // Keyed on every drawing input, so the draw closure is rebuilt only when one of them
        // changes.
        val drawBlock: DrawScope.() -> Unit =
            remember(alphaColor, thumbWidthPx, thumbOffsetPx, thumbCornerPx, thumbHeightPx, horizontalPaddingPx) {
                ClothingListScreenVerticalScrollbarForListClosure2x1x1(
                    alphaColor,
                    thumbWidthPx,
                    thumbOffsetPx,
                    thumbCornerPx,
                    thumbHeightPx,
                    horizontalPaddingPx
                )
            }
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = drawBlock)
    }
}
