/*
 * A callback that opens the create dialog by setting the shared showCreateDialog state.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class ShowCreateDialogAction(
    private val showCreateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // This only sets the state to true, so closing the dialog must reset it.
        showCreateDialog.value = true
    }
}
