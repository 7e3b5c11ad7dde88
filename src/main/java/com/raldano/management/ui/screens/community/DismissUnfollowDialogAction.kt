/*
 * Click handler that closes the unfollow dialog by setting its flag to false.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class DismissUnfollowDialogAction(private val showUnfollowDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showUnfollowDialog.value = false
    }
}
