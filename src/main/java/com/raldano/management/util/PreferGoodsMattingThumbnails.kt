package com.raldano.management.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * 按 [GoodsMattingDisplayPreference] 判断是否优先使用抠图缩略图。
 */
@Composable
fun preferGoodsMattingThumbnails(): Boolean {
    val context = LocalContext.current.applicationContext
    return GoodsMattingDisplayPreference.isPreferred(context)
}
