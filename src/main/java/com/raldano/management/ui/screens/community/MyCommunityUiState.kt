package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post
import com.raldano.management.data.model.User

// 我的社区UI状态
data class MyCommunityUiState(
    val posts: List<Post> = emptyList(),
    val currentUser: User? = null,
    val loading: Boolean = false,
    val error: String? = null
)
