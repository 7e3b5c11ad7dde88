package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class PostComment(
    val id: Int,
    val content: String,
    val user: User? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
