/*
 * Passes each expand or collapse request from the warm/cool filter section straight to
 * setAestheticWarmExpanded on the captured state, with no added logic.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 暖 / 冷 筛选区的展开状态回调。
 */
internal class FilterDialogFilterDialogClosure3x1x7x1x1(
    private val aestheticWarmExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setAestheticWarmExpanded(
            aestheticWarmExpanded = aestheticWarmExpanded,
            value = value
        );
    }
}
