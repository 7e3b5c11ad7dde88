/*
 * Writes the captured option into the shared color filter, then closes the menu by setting the
 * expanded flag to false.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 选择颜色筛选项并收起菜单。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x2x2x1(
    private val opt: String,
    private val replaceColorFilter: MutableState<String>,
    private val colorFilterExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        replaceColorFilter.value = opt
        colorFilterExpanded.value = false
    }
}
