/*
 * A callback that clears the shared officialLaunchPopup state, so Compose readers of that state
 * see null.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.UserMessageItem

// Dismisses the official launch popup.
internal class AppNavigationAppNavigationClosure5x2x3x1x1(
    private val officialLaunchPopup: MutableState<UserMessageItem?>
) : () -> Unit {
    override fun invoke() {
        // Repeated calls leave the value null.
        officialLaunchPopup.value = null
    }
}
