/*
 * Callback that copies the Boolean it receives into the shared color-filter expanded state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 设置颜色筛选菜单的展开状态。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x1x1(
    private val colorFilterExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        colorFilterExpanded.value = expanded
    }
}
