/*
 * Records an interpretation error message and ends loading; the phase and pair stay as they were.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class InterpretError(
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        errorMessage.value = it
        loading.value = false
    }
}
