package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Friend
import com.raldano.management.data.model.FriendNotificationsResponse
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.Post
import com.raldano.management.data.model.Wardrobe

// 社区UI状态
data class CommunityUiState(
    val posts: List<Post> = emptyList(),
    val outfits: List<Outfit> = emptyList(),
    val wardrobes: List<Wardrobe> = emptyList(),
    val allClothing: List<ClothingItemForPost> = emptyList(),
    val friends: List<Friend> = emptyList(),
    val friendNotifications: FriendNotificationsResponse? = null,
    val loading: Boolean = false,
    val loadingClothing: Boolean = false,
    val uploadingImages: Boolean = false,
    val error: String? = null,
    val filterMode: String = "all",
    val searchQuery: String = ""
)
