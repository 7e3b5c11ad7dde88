package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

// 关注列表 - 我关注的用户
data class FollowingItem(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val username: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
