/*
 * Models one friend row from JSON: the two user ids, an optional embedded user, and a relation
 * type with follow or friendship timestamps read from snake_case keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

// 好友
data class Friend(
    val id: Int,
    val user1_id: Int,
    val user2_id: Int,
    val created_at: String? = null,
    val friend_user: User? = null,
    // 社区好友行：关系类型、对方 id 与关注 / 成为好友的时间
    val type: FriendType = FriendType.FRIEND,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("follow_data") val followData: FollowData? = null,
    @SerializedName("friend_data") val friendData: FriendData? = null
)

/**
 * Tells follower rows from friend rows; FRIEND is the default.
 */
enum class FriendType { FOLLOWER, FRIEND }

data class FollowData(@SerializedName("followed_at") val followedAt: String? = null)

data class FriendData(@SerializedName("friends_since") val friendsSince: String? = null)
