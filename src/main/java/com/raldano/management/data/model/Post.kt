package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 社区动态；images 与 PostCreate 相同，为分号分隔的图片路径 */
data class Post(
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    val user: User? = null,
    val content: String = "",
    val images: String? = null,
    @SerializedName("outfit_id")
    val outfitId: Int? = null,
    val outfit: Outfit? = null,
    @SerializedName("wardrobe_id")
    val wardrobeId: Int? = null,
    val wardrobe: Wardrobe? = null,
    @SerializedName("like_count")
    val likeCount: Int = 0,
    @SerializedName("is_liked")
    val isLiked: Boolean = false,
    @SerializedName("is_frozen")
    val isFrozen: Boolean = false,
    @SerializedName("unfreeze_request_at")
    val unfreezeRequestAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
