package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 关注列表 / 粉丝列表项 */
data class FollowerItem(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val username: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_following") val isFollowing: Boolean = false,
)
