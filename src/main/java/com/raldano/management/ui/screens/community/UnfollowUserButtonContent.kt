/*
 * Draws the unfollow dialog's confirm text button. Its click runs an UnfollowUserAction built from
 * the held view model, UI state and dialog flag.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class UnfollowUserButtonContent(
    private val viewModel: UserPostsViewModel,
    private val uiState: State<UserPostsUiState>,
    private val showUnfollowDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // A new UnfollowUserAction is made on every composition; it reads uiState only at
        // click time, so it always uses the latest user.
        TextButton(onClick = UnfollowUserAction(viewModel, uiState, showUnfollowDialog)) { Text("确定") }
    }
}
