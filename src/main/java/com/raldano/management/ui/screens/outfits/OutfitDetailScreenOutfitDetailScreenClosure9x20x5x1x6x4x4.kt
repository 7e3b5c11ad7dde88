/*
 * Emits the style filter menu's items. A fixed first item sets replaceStyleFilter to an empty
 * string. Then each entry in pickerStyleOptions adds an item that stores that entry. Every click
 * also sets styleFilterExpanded to false, so any choice closes the menu.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow

/** 风格下拉选项：全部 + 各风格 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x4(
    private val replaceStyleFilter: MutableState<String>,
    private val styleFilterExpanded: MutableState<Boolean>,
    private val pickerStyleOptions: List<String>
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    DropdownMenuItem(
        text = { Text(
            text = "\u5168\u90E8"
        ) },
        onClick = {
          replaceStyleFilter.value = ""
          styleFilterExpanded.value = false
        }
    )
    // An empty options list leaves only the fixed item. A long style name wraps to at most two
    // lines, then ends in an ellipsis.
    pickerStyleOptions.forEach { opt ->
      DropdownMenuItem(
          text = { Text(
              text = opt,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2
          ) },
          onClick = {
            replaceStyleFilter.value = opt
            styleFilterExpanded.value = false
          }
      )
    }
  }
}
