/*
 * Renders the body of a dropdown menu for one aesthetic filter row: a first item that clears the
 * row's choice, then one item per entry in row.options. Every item's click runs the same three
 * steps: report the choice to onPick with the row's index, set expanded to false to close the
 * menu, then call reloadPicker. With an empty options list, only the clear item is shown.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.raldano.management.util.LanguageManager

internal class ClothingPickerAestheticFilterBlockClothingPickerAestheticFilterBlockClosure1x1x2x5(
    private val onPick: (Int, String) -> Unit,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val reloadPicker: () -> Unit,
    private val row: ClothingPickerAestheticRow,
    private val languageManager: LanguageManager,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // 首项：以空值清除该行的选择
        val onClickCap =
            remember(
                onPick,
                index,
                expanded,
                reloadPicker,
            ) {
                {
                    // The choice is reported first and the menu closed before reloadPicker runs,
                    // so the reload comes after the new value has been passed to onPick.
                    onPick(index, "")
                    expanded.value = false
                    reloadPicker()
                    Unit
                }
            }
        DropdownMenuItem(
            text = ClothingPickerAestheticFilterBlockClothingPickerAestheticFilterBlockClosure1x1x2x5x1(languageManager),
            onClick = onClickCap,
        )
        for (opt in row.options) {
            // remember inside a loop is matched by call position, so opt is a key; if the options
            // change or reorder, the callback is rebuilt rather than reused with a stale option.
            val onClickOpt =
                remember(
                    onPick,
                    index,
                    opt,
                    expanded,
                    reloadPicker,
                ) {
                    {
                        onPick(index, opt)
                        expanded.value = false
                        reloadPicker()
                        Unit
                    }
                }
            DropdownMenuItem(
                text = { Text(opt) },
                onClick = onClickOpt,
            )
        }
    }
}
