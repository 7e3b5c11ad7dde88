/*
 * Callback passed to the profile update that hides the user edit dialog by clearing its flag.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class CloseUserEditDialogAfterSave(
    private val showUserEditDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showUserEditDialogState.value = false
    }
}
