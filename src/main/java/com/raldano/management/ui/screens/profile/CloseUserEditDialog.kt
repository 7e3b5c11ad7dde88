/*
 * Hides the user edit dialog by setting its shared visibility flag to false.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class CloseUserEditDialog(
    private val showUserEditDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showUserEditDialogState.value = false
    }
}
