package com.raldano.management.ui.screens.clothing

/**
 * 展示方式：网格、单列列表、大图
 */
enum class ViewMode {
    /**
     * Declaration order fixes the ordinal values, so reordering changes any stored ordinal.
     */
    GRID,   // 网格
    LIST,   // 单列列表
    LARGE   // 大图
}
