/*
 * Stores the given image URL in the shared fullscreenImageUrl state, replacing any earlier value.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

private class FullscreenImageAction(
    private val fullscreenImageUrl: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(value: String) {
        fullscreenImageUrl.value = value
    }
}
