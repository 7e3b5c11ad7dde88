package com.raldano.management.ui.screens.friends

import com.raldano.management.data.model.UserInfo

data class UserSearchUiState(
    val users: List<UserInfo> = emptyList(),
    val query: String = "",
    val isLoading: Boolean = false,
    val error: String? = null
)
