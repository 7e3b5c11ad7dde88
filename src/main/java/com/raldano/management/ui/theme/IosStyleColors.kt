/*
 * Holds fixed colors for iOS-style pages that do not follow the light or dark theme. The object is
 * deprecated, so each use warns and suggests MaterialTheme.colorScheme.surfaceVariant instead.
 */
package com.raldano.management.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * iOS 风格页面专用色。
 * 新代码优先使用 MaterialTheme.colorScheme。
 */
@Deprecated(
    message = "使用 MaterialTheme.colorScheme 以支持深色模式",
    replaceWith = ReplaceWith("MaterialTheme.colorScheme.surfaceVariant")
)
object IosStyleColors {
    /** 分段区块背景 5% 灰 */
    val sectionBackground = Color.Gray.copy(alpha = 0.05f)

    /** 法律/免责区块橙色 10% */
    val disclaimerOrange = Color(0xFFFF9800).copy(alpha = 0.1f)

    /** 细小灰色标签/数字 */
    val labelGray = Color.Gray

    /** 黑色文本 */
    val textBlack = Color(0xFF1A1A1A)

    /** 未选中胶囊背景 10% 灰 */
    val pillUnselected = Color.Gray.copy(alpha = 0.1f)
}
