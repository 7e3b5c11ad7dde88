/*
 * One clothing item's wear count as read from JSON through Gson, with snake_case keys; both image
 * fields are nullable.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class WearFrequencyItem(
    @SerializedName("clothing_id") val clothingId: Int,
    @SerializedName("clothing_name") val clothingName: String,
    @SerializedName("wear_count") val wearCount: Int,
    val images: String? = null,
    @SerializedName("images_goods_matting") val imagesGoodsMatting: String? = null
)
