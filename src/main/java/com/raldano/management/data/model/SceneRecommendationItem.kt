package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 场景推荐套装中的单件物品 */
data class SceneRecommendationItem(
    val id: Int,
    @SerializedName("user_clothing_id") val userClothingId: Int = 0,
    val brand: String? = null,
    @SerializedName("clothing_type") val clothingType: String? = null,
    val category: String? = null,
    val images: String? = null,
    @SerializedName("images_goods_matting") val images_goods_matting: String? = null,
    @SerializedName("main_color") val mainColor: String? = null,
    @SerializedName("style_tags") val styleTags: String? = null,
    @SerializedName("is_reference_catalog") val is_reference_catalog: Boolean? = null
)
