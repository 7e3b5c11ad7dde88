/*
 * Failure callback for starting a quiz: records the error message and moves the shared phase to
 * "error".
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class StyleMbtiTestStartError(
    private val loadError: MutableState<String?>,
    private val phase: MutableState<String>
) : (String) -> Unit {
    override fun invoke(err: String) {
            loadError.value = err
            phase.value = "error"
    }
}
