/*
 * Holds the friends screen's state: both lists, a loading flag, an optional error message and the
 * selected tab, which default to empty, false, null and 0.
 */
package com.raldano.management.ui.screens.friends

import com.raldano.management.data.model.FollowerItem
import com.raldano.management.data.model.FollowingItem

data class FriendsUiState(
    val following: List<FollowingItem> = emptyList(),
    val followers: List<FollowerItem> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val selectedTab: Int = 0
)
