package com.raldano.management.ui.screens.clothing

/**
 * 衣物列表筛选和排序参数
 */
data class ClothingFilters(
    val search: String = "",
    val clothing_type: String? = null,
    val brand: String? = null,
    val suitable_gender: String? = null,
    val field: String? = null,
    val value: String? = null,
    val aesthetic_visual: String? = null,
    val aesthetic_warm_cool: String? = null,
    val aesthetic_structure: String? = null,
    val aesthetic_trend: String? = null,
    val sort_by: String = "created_time", // 排序字段：created_time（默认）
    val order: String = "desc" // 排序方向：asc（正序）、desc（倒序，默认）
)
