/*
 * Clears the search by resetting both the local input text and the view model's active query.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

/**
 * 搜索清空处理器。
 */
internal class ClearSearchHandler(
    private val viewModel: CommunityViewModel,
    private val searchInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchInput.value = ""
        viewModel.setSearchQuery("")
    }
}
