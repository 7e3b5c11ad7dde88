/*
 * First writes the empty string to the color filter, then sets expanded to false; both states are
 * shared with the caller.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 清除颜色筛选并收起菜单。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x1x1(
    private val replaceColorFilter: MutableState<String>,
    private val colorFilterExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        replaceColorFilter.value = ""
        colorFilterExpanded.value = false
    }
}
