/*
 * Click handler that opens the unfollow dialog by setting its shared flag to true.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class SetUnfollowDialogShownAction(private val showUnfollowDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showUnfollowDialog.value = true
    }
}
