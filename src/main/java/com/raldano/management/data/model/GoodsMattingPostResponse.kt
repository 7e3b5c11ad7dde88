/*
 * Result of a matting request: image field, matting URL and message, all nullable.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class GoodsMattingPostResponse(
    @SerializedName("images_goods_matting") val images_goods_matting: String? = null,
    @SerializedName("matting_url") val matting_url: String? = null,
    val message: String? = null
)
