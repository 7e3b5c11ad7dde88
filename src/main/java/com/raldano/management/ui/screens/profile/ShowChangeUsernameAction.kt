/*
 * Returns a callback that sets the given state to true whenever it runs.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal fun ShowChangeUsernameAction(showChangeUsername: MutableState<Boolean>): () -> Unit = {
    showChangeUsername.value = true
}
