package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

// 商品抠图请求
data class GoodsMattingPostBody(
    @SerializedName("image_index") val image_index: Int = 0
)
