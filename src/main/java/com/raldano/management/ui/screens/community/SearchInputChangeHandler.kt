/*
 * Wraps a string state as a (String) -> Unit callback, writing each new input straight into that
 * state.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

/**
 * 搜索输入变更处理器。
 */
internal class SearchInputChangeHandler(
    private val searchInput: MutableState<String>
) : (String) -> Unit {
    /**
     * 更新搜索输入值。
     *
     * @param input 最新输入文本
     */
    override fun invoke(input: String) {
        searchInput.value = input
    }
}
