package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

// 朋友通知（关注 / 好友）
data class FriendNotificationsResponse(
    @SerializedName("has_new_followers") val hasNewFollowers: Boolean = false,
    @SerializedName("has_new_friends") val hasNewFriends: Boolean = false,
    @SerializedName("new_followers_count") val newFollowersCount: Int = 0,
    @SerializedName("new_friends_count") val newFriendsCount: Int = 0
)
