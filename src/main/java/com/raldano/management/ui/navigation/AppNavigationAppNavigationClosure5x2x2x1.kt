/*
 * A no-argument callback that, each time it is invoked, launches a coroutine in the captured scope
 * and runs an AppNavigationAppNavigationClosure5x2x2x1x1 block built from the same api, msg and
 * officialLaunchPopup.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.UserMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AppNavigationAppNavigationClosure5x2x2x1(
    private val scope: CoroutineScope,
    private val api: ApiService,
    private val msg: UserMessageItem,
    private val officialLaunchPopup: MutableState<UserMessageItem?>
) : () -> Unit {
    override fun invoke() {
        // Dispatchers.IO runs the block off the calling thread, and launch returns at once, so
        // invoke never waits for the block to finish.
        scope.launch(Dispatchers.IO, block = AppNavigationAppNavigationClosure5x2x2x1x1(api, msg, officialLaunchPopup))
    }
}
