/*
 * Records an error message in shared state and ends loading, so the screen can show the error.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ErrorReceived(
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        errorMessage.value = it
        loading.value = false
    }
}
