/*
 * Records an error received for the next pair and ends loading; the pair already in state is left
 * unchanged.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class NextPairError(
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        errorMessage.value = it
        loading.value = false
    }
}
