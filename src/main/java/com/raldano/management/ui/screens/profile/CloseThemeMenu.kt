/*
 * Returns a callback that collapses the theme menu by setting the shared state to false.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

fun CloseThemeMenu(
    themeMenuExpanded: MutableState<Boolean>
): () -> Unit = {
    themeMenuExpanded.value = false
}
