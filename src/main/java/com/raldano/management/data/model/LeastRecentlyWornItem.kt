package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

// 最久未穿数据
data class LeastRecentlyWornItem(
    @SerializedName("clothing_id") val clothingId: Int,
    @SerializedName("clothing_name") val clothingName: String,
    val images: String? = null,
    @SerializedName("images_goods_matting") val imagesGoodsMatting: String? = null,
    @SerializedName("last_worn_date") val lastWornDate: String? = null
)
