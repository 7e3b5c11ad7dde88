/*
 * Trailing icon button that flips the shared expanded flag on each click and shows the dropdown
 * arrow for its current value.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FilterDialogFilterDialogClosure3x1x2x2x2(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val expandedState = expanded
        // Remembered per state object so recompositions reuse one lambda. It reads the flag at
        // click time, so each click inverts the latest value.
        IconButton(onClick = remember(expandedState) { { expandedState.value = !expandedState.value } }) {
            ExposedDropdownMenuDefaults.TrailingIcon(
                expanded = expanded.value
            )
        }
    }
}
