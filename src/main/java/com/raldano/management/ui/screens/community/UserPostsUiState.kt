/*
 * Holds the state of a screen showing one user's posts, defaulting to empty, not loading and
 * error-free.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post
import com.raldano.management.data.model.User

data class UserPostsUiState(
    val posts: List<Post> = emptyList(),
    val user: User? = null,
    val currentUserId: Int? = null,
    val isFollowing: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null
)
