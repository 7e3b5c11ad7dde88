package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 单件衣物的穿搭数量聚合结果 */
data class ClothingOutfitCount(
    @SerializedName("clothing_id") val clothingId: Int,
    @SerializedName("clothing_name") val clothingName: String,
    @SerializedName("outfit_count") val outfitCount: Int,
    val images: String? = null,
    @SerializedName("images_goods_matting") val imagesGoodsMatting: String? = null,
)
