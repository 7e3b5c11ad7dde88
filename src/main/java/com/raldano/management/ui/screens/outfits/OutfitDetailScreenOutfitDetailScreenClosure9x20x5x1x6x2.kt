/*
 * Builds the content of an exposed dropdown menu box for the colour filter. A read-only text field
 * shows the current value of replaceColorFilter, or a fixed label when that value is blank, and
 * its trailing icon follows colorFilterExpanded. The menu opens whenever colorFilterExpanded is
 * true. Inside it, a fixed first item comes first, followed by one item for each entry in
 * pickerColorOptions. Each click and dismiss handler gets the same shared MutableState objects, so
 * the field, the icon and the menu all read and write one state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** 色系筛选：预设色系下拉 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2(
    private val colorFilterExpanded: MutableState<Boolean>,
    private val replaceColorFilter: MutableState<String>,
    private val pickerColorOptions: List<String>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
  @Composable
  override fun invoke(scope: ExposedDropdownMenuBoxScope) {
    // menuAnchor and ExposedDropdownMenu are members of ExposedDropdownMenuBoxScope, so they only
    // resolve inside this block.
    with(scope) {
      // The field is readOnly, so typed text never reaches the filter. A blank value, such as an
      // empty string or only spaces, is shown as the fixed label rather than as empty text.
      OutlinedTextField(
          value = if (replaceColorFilter.value.isBlank()) "\u5168\u90E8" else replaceColorFilter.value,
          onValueChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x1,
          modifier = Modifier.fillMaxWidth().menuAnchor(),
          readOnly = true,
          label = { Text(
              text = "\u6309\u8272\u7CFB\u7B5B\u9009"
          ) },
          trailingIcon = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x2(colorFilterExpanded)
      )
      // Whether the menu is shown depends only on colorFilterExpanded.value, so writing to that
      // state is how the menu opens and closes.
      ExposedDropdownMenu(
          expanded = colorFilterExpanded.value,
          onDismissRequest = remember(colorFilterExpanded) {
            OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x3x1(colorFilterExpanded)
          }
      ) {
        // 色系下拉选项：全部 + 各色系
        DropdownMenuItem(
            text = { Text(
                text = "\u5168\u90E8"
            ) },
            onClick = remember(replaceColorFilter, colorFilterExpanded) {
              OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x1x1(replaceColorFilter, colorFilterExpanded)
            }
        )
        // Items keep the order of the list. An empty list leaves only the fixed first item, and a
        // repeated entry produces a repeated item.
        pickerColorOptions.forEach { opt ->
          DropdownMenuItem(
              text = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x2x1(opt),
              onClick = remember(replaceColorFilter, opt, colorFilterExpanded) {
                // Including opt in the remember keys gives each row its own handler, bound to its
                // own option.
                OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x4x2x2x1(opt, replaceColorFilter, colorFilterExpanded)
              }
          )
        }
      }
    }
  }
}
