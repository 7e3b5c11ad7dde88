package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 将参考库条目复制到用户「我的衣物」并加入衣橱 */
data class ReferenceCopyToWardrobeRequest(
    @SerializedName("source_clothing_id") val sourceClothingId: Int,
    @SerializedName("wardrobe_id") val wardrobeId: Int? = null,
    @SerializedName("wardrobe_name_default") val wardrobeNameDefault: String? = null
)
