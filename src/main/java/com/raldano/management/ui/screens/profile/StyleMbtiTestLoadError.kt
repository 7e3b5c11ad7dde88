/*
 * Failure callback for loading a saved result: stores the error text and switches the shared phase
 * to "error".
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class StyleMbtiTestLoadError(
    private val loadError: MutableState<String?>,
    private val phase: MutableState<String>
) : (String) -> Unit {
    override fun invoke(err: String) {
            loadError.value = err
            phase.value = "error"
    }
}
