package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * 审美测试「pair」单侧选项。
 */
data class AestheticTestOptionDto(
    @SerializedName("clothing_id")
    val clothingId: Int,
    val images: String?,
    @SerializedName("images_goods_matting")
    val images_goods_matting: String? = null,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("primary_style")
    val primaryStyle: String?,
    @SerializedName("style_tags")
    val styleTags: String?,
    @SerializedName("is_reference_catalog")
    val isReferenceCatalog: Boolean? = null
)
