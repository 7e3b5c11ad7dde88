/*
 * Draws the scrollbar thumb as a rounded rectangle whose position, height and corners come from
 * the caller.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** [VerticalScrollbar] thumb draw. [VerticalScrollbar] 拇指绘制。 */
internal class ClothingListScreenVerticalScrollbarClosure2x1x1(
    private val barColor: Color,
    private val leftPx: Float,
    private val thumbYPx: Float,
    private val padPx: Float,
    private val thumbHPx: Float,
    private val cornerPx: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The thumb width is the draw width minus padPx on both sides, floored at zero. For
        // example, a 12px area with padPx 4 gives 4px, and padPx 8 gives 0.
        val widthPx = drawScope.size.width
        drawScope.drawRoundRect(
            color = barColor,
            topLeft = Offset(leftPx, thumbYPx),
            size = Size((widthPx - padPx * 2).coerceAtLeast(0f), thumbHPx),
            cornerRadius = CornerRadius(cornerPx, cornerPx)
        )
    }
}
