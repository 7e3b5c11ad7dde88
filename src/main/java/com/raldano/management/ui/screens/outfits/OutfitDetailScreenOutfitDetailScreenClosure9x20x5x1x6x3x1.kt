/*
 * Copies the Boolean it is called with into styleFilterExpanded, so the requested open or closed
 * state is stored as given.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 风格筛选下拉框的展开状态切换 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x3x1(
    private val styleFilterExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    styleFilterExpanded.value = it
  }
}
