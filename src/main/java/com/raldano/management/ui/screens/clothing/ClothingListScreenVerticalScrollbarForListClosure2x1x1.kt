/*
 * Draws a scrollbar thumb as a rounded rectangle, packaged as a function taking a DrawScope.
 * Position, height and corner radius arrive precomputed in pixels; only the width depends on the
 * canvas at draw time.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ClothingListScreenVerticalScrollbarForListClosure2x1x1(
    private val barColor: Color,
    private val leftPx: Float,
    private val thumbYPx: Float,
    private val padPx: Float,
    private val thumbHPx: Float,
    private val cornerPx: Float,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val w = canvas.size.width
        // Width is canvas width minus padding on both sides, clamped at zero: width 8 with pad 2
        // gives 4, while pad 5 gives 0 instead of a negative size.
        canvas.drawRoundRect(
            color = barColor,
            topLeft = Offset(leftPx, thumbYPx),
            size = Size((w - 2f * padPx).coerceAtLeast(0f), thumbHPx),
            cornerRadius = CornerRadius(cornerPx, cornerPx),
        )
    }
}
