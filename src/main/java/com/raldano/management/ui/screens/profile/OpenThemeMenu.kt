/*
 * Returns a callback that expands the theme menu by setting the shared state to true.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

fun OpenThemeMenu(
    themeMenuExpanded: MutableState<Boolean>
): () -> Unit = {
    themeMenuExpanded.value = true
}
