package com.raldano.management.data.model

// 好友
data class Friend(
    val id: Int,
    val user1_id: Int,
    val user2_id: Int,
    val created_at: String? = null,
    val friend_user: User? = null
)
