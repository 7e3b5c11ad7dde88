package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Callback for the theme menu's expanded-state changes.
 */
fun ThemeMenuExpandedChange(
    themeMenuExpanded: MutableState<Boolean>
): (Boolean) -> Unit = { expanded ->
    themeMenuExpanded.value = expanded
}
