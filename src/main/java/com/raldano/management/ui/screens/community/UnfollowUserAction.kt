/*
 * Confirms an unfollow by calling the view model with the user from the current UI state, then
 * closes the dialog.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class UnfollowUserAction(
    private val viewModel: UserPostsViewModel,
    private val uiState: State<UserPostsUiState>,
    private val showUnfollowDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The user must be non-null here, or !! throws before the dialog flag is cleared.
        viewModel.unfollow(uiState.value.user!!.id)
        showUnfollowDialog.value = false
    }
}
