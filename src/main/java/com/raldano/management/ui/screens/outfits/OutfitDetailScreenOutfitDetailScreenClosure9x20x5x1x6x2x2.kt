/*
 * Composable lambda that draws the standard dropdown trailing icon. Because it reads
 * colorFilterExpanded.value inside invoke, the icon recomposes whenever that state changes, and no
 * argument has to be passed.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 颜色筛选文本框的尾随图标，随菜单展开状态变化。 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x2(
    private val colorFilterExpanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = colorFilterExpanded.value)
    }
}
