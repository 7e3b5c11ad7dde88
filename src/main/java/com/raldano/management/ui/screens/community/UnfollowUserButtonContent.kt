/*
 * Draws the unfollow dialog's confirm text button. Its click runs an UnfollowUserAction built from
 * the held view model, UI state and dialog flag. The label comes from a shared singleton lambda.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class UnfollowUserButtonContent(
    private val viewModel: UserPostsViewModel,
    private val uiState: State<UserPostsUiState>,
    private val showUnfollowDialog: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body when no input changed and the composer permits skipping.
        if (changed and 0x0b == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1024366961, changed, -1, "com.raldano.management.ui.screens.community.UserPostsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserPostsScreen.kt:199)")
            }
            // A new UnfollowUserAction is made on every composition; it reads uiState only at
            // click time, so it always uses the latest user.
            TextButton(
                UnfollowUserAction(viewModel, uiState, showUnfollowDialog),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$UserPostsScreenKt`.`lambda-4`,
                composer,
                805306368,
                510
            )
            // Closes the trace section only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
