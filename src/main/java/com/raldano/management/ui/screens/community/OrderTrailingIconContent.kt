/*
 * Supplies the trailing arrow for the order dropdown field; it reads expandedOrder on every
 * composition, so the arrow flips whenever that shared state opens or closes the menu.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class OrderTrailingIconContent(
    private val expandedOrder: MutableState<Boolean>
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedOrder.value)
    }
}
