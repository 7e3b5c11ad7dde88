/*
 * Sets the shared expanded flag to false whatever its current value, which closes the menu.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 收起颜色筛选菜单。 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x3x1(
    private val colorFilterExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        colorFilterExpanded.value = false
    }
}
