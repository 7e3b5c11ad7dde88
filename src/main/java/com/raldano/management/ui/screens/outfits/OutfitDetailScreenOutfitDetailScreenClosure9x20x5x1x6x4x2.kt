/*
 * Shows the standard Material 3 exposed-dropdown trailing icon for the style filter. It reads
 * styleFilterExpanded on composition, so the icon switches between open and closed as that state
 * changes.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 风格筛选下拉框的展开指示图标 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x2(
    private val styleFilterExpanded: MutableState<Boolean>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = styleFilterExpanded.value)
  }
}
