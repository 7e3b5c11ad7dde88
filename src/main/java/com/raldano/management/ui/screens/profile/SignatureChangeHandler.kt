/*
 * Copies signature input into edit state exactly as typed; blanks become null only when saving.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SignatureChangeHandler(
    private val editSignatureState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        editSignatureState.value = value
    }
}
