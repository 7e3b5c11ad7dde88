/*
 * Closes the complaint dialog by clearing its visibility flag; the typed text and target stay as
 * they are.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

private class ComplaintDismissAction(
    private val showComplaintDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showComplaintDialog.value = false
    }
}
