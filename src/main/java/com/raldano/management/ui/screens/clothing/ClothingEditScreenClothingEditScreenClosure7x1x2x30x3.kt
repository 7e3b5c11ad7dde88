/*
 * Supplies the trailing icon for an exposed dropdown. It reads the shared expanded flag each time
 * it composes, so the icon follows the menu's open or closed state.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The opt-in is required because ExposedDropdownMenuDefaults is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun ClothingEditScreenClothingEditScreenClosure7x1x2x30x3(
    expandedDelegate: MutableState<Boolean>
): @Composable () -> Unit = {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = expandedDelegate.value
    )
}
