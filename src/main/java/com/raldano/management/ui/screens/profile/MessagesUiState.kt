package com.raldano.management.ui.screens.profile

import com.raldano.management.data.model.UserMessageItem

/** 消息页 UI 状态 */
data class MessagesUiState(
    val messages: List<UserMessageItem> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
