package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 搭配中的一件衣物，按 displayOrder 排列 */
data class OutfitClothing(
    val clothing: Clothing,
    @SerializedName("display_order")
    val displayOrder: Int = 0
)
