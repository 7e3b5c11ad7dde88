/*
 * Builds a Chinese wait estimate of one to two seconds per selected item, switching to whole
 * minutes, rounded up, once the upper bound passes 90 seconds.
 */
package com.raldano.management.util

import kotlin.ranges.coerceAtLeast

/**
 * 商品抠图批处理：预估用户等待时间的提示文案。
 * 说明仅为经验值，实际可能更快或排队。
 */
fun goodsMattingBatchWaitHintChinese(selectionCount: Int): String {
    if (selectionCount <= 0) return "处理中…"
    val minSec = selectionCount
    val maxSec = (selectionCount * 2).coerceAtLeast(selectionCount + 1)
    return if (maxSec <= 90) {
        "每张约 1 秒（视网络与图片大小而定），已选 $selectionCount 件，预计约 ${minSec}～${maxSec} 秒"
    } else {
        // This is ceiling division: 50 items give 50 to 100 seconds, which is shown as 1 to 2
        // minutes.
        val minMin = (minSec + 59) / 60
        val maxMin = (maxSec + 59) / 60
        "每张约 1 秒（视网络与图片大小而定），已选 $selectionCount 件，预计约 ${minMin}～${maxMin} 分钟"
    }
}
