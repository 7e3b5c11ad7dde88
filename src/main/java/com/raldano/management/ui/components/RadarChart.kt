package com.raldano.management.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DopamineBlue
import com.raldano.management.ui.theme.DopamineGreen
import com.raldano.management.ui.theme.DopamineOrange
import com.raldano.management.ui.theme.DopaminePink
import com.raldano.management.ui.theme.DopaminePurple
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** 雷达图六项评分 */
data class RadarChartData(
    val comfort: Float = 0f,
    val functionality: Float = 0f,
    val fashion: Float = 0f,
    val formality: Float = 0f,
    val rarity: Float = 0f,
    val sportiness: Float = 0f
) {
    fun values(): List<Float> = listOf(comfort, functionality, fashion, formality, rarity, sportiness)
}

private val RadarAxisLabels = listOf("舒适", "功能", "时尚", "正式", "稀有", "运动")
private val RadarSeriesColors = listOf(DopaminePurple, DopamineBlue, DopamineGreen, DopamineOrange, DopaminePink)

/**
 * 六轴雷达图：[clothingData] 为第一组，[standardData] 依次为其余各组；[standardLabels] 为全部组的图例。
 * 评分按 10 分制绘制，超过 10 时以最大值为满格。
 */
@Composable
fun RadarChart(
    clothingData: RadarChartData,
    standardData: List<RadarChartData>,
    modifier: Modifier = Modifier,
    standardLabels: List<String> = emptyList()
) {
    val series = listOf(clothingData) + standardData
    val maxValue = maxOf(10f, series.flatMap { it.values() }.maxOrNull() ?: 0f)
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    val labelColor = MaterialTheme.colorScheme.onSurfaceVariant.toArgb()
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Canvas(modifier = Modifier.fillMaxWidth().weight(1f)) {
            val center = Offset(size.width / 2, size.height / 2)
            val radius = minOf(size.width, size.height) / 2 * 0.75f
            fun point(axis: Int, fraction: Float): Offset {
                val angle = -PI / 2 + 2 * PI * axis / RadarAxisLabels.size
                return Offset(center.x + radius * fraction * cos(angle).toFloat(), center.y + radius * fraction * sin(angle).toFloat())
            }
            fun polygon(fractions: List<Float>): Path = Path().apply {
                fractions.forEachIndexed { i, f ->
                    val p = point(i, f)
                    if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
                }
                close()
            }
            // 网格、轴线与轴名
            for (level in 1..4) {
                drawPath(polygon(List(RadarAxisLabels.size) { level / 4f }), gridColor, style = Stroke(width = 1.dp.toPx()))
            }
            val paint = android.graphics.Paint().apply {
                color = labelColor
                textSize = 12.dp.toPx()
                textAlign = android.graphics.Paint.Align.CENTER
                isAntiAlias = true
            }
            RadarAxisLabels.forEachIndexed { i, label ->
                drawLine(gridColor, center, point(i, 1f))
                val p = point(i, 1.15f)
                drawContext.canvas.nativeCanvas.drawText(label, p.x, p.y + paint.textSize / 3, paint)
            }
            // 各组数据
            series.forEachIndexed { s, data ->
                val color = RadarSeriesColors[s % RadarSeriesColors.size]
                val path = polygon(data.values().map { (it / maxValue).coerceIn(0f, 1f) })
                drawPath(path, color.copy(alpha = 0.2f))
                drawPath(path, color, style = Stroke(width = 2.dp.toPx()))
            }
        }
        if (standardLabels.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                standardLabels.forEachIndexed { s, label ->
                    Text(text = "● $label", color = RadarSeriesColors[s % RadarSeriesColors.size], style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}
