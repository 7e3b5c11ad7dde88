/*
 * Scales UI sizes for phones and tablets in Compose using one rule: a current configuration width
 * of at least 600dp counts as a tablet. Every other function goes through isTablet. Each result is
 * therefore re-read from LocalConfiguration during composition, and a rotation or window resize
 * that crosses 600dp switches all values together. The multipliers feed the Dp helpers, which
 * multiply the caller's base size.
 */
package com.raldano.management.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * 设备类型检测工具类
 * 用于适配手机和平板的不同 UI 布局
 */
object DeviceHelper {
    /**
     * 判断当前设备是否为平板
     * 以屏幕宽度 >= 600dp 作为平板的判断标准
     */
    @Composable
    fun isTablet(): Boolean {
        val configuration = LocalConfiguration.current
        // This compares the current width, not the smallest width, so a phone in landscape that is
        // wider than 600dp is treated as a tablet.
        return configuration.screenWidthDp >= 600
    }

    /**
     * 获取字体放大倍数（平板使用更大的字体）
     */
    @Composable
    fun fontSizeMultiplier(): Float {
        return if (isTablet()) 1.2f else 1.0f
    }

    /**
     * 获取间距放大倍数（平板使用更大的间距）
     */
    @Composable
    fun spacingMultiplier(): Float {
        return if (isTablet()) 1.5f else 1.0f
    }

    /**
     * 获取图片尺寸放大倍数（平板使用更大的图片）
     */
    @Composable
    fun imageSizeMultiplier(): Float {
        return if (isTablet()) 1.3f else 1.0f
    }

    /**
     * 根据设备类型获取适配的字体大小
     */
    @Composable
    fun fontSize(baseSize: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.Dp {
        // For example, a 14dp base becomes 16.8dp on a tablet and stays 14dp on a phone.
        return baseSize * fontSizeMultiplier()
    }

    /**
     * 根据设备类型获取适配的间距
     */
    @Composable
    fun spacing(baseSpacing: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.Dp {
        return baseSpacing * spacingMultiplier()
    }

    /**
     * 根据设备类型获取适配的图片尺寸
     */
    @Composable
    fun imageSize(baseSize: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.Dp {
        return baseSize * imageSizeMultiplier()
    }

    /**
     * 获取网格列数（平板显示更多列）
     */
    @Composable
    fun gridColumns(baseColumns: androidx.compose.ui.unit.Dp = 150.dp): Int {
        val configuration = LocalConfiguration.current
        // On tablets the column count is the width divided by 200, truncated, with a minimum of 3:
        // 720dp gives 3 and 1280dp gives 6. Phones always get 2.
        return if (isTablet()) {
            // 平板：根据屏幕宽度动态计算列数
            // 每列约 200dp
            maxOf(3, (configuration.screenWidthDp / 200))
        } else {
            // 手机：固定 2 列
            2
        }
    }

    /**
     * 获取列表项的合适间距
     */
    @Composable
    fun listItemPadding(): androidx.compose.foundation.layout.PaddingValues {
        return if (isTablet()) {
            androidx.compose.foundation.layout.PaddingValues(horizontal = 20.dp, vertical = 12.dp)
        } else {
            androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        }
    }

    /**
     * 获取卡片圆角半径
     */
    @Composable
    fun cardCornerRadius(): androidx.compose.ui.unit.Dp {
        return if (isTablet()) 16.dp else 12.dp
    }

    /**
     * 获取按钮高度
     */
    @Composable
    fun buttonHeight(): androidx.compose.ui.unit.Dp {
        return if (isTablet()) 50.dp else 44.dp
    }
}
