/*
 * Immutable profile screen state. Loading and refreshing are separate flags, and the defaults mean
 * no data, no error and zero unread messages.
 */
package com.raldano.management.ui.screens.profile

import com.raldano.management.data.model.User
import com.raldano.management.data.model.UserProfile

data class UserProfileUiState(
    val profile: UserProfile? = null,
    val currentUser: User? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: String? = null,
    val unreadMessageCount: Int = 0
)
