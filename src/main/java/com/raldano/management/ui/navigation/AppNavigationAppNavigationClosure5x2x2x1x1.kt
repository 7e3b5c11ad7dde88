/*
 * Marks one message as read through the API inside a suspend block. It then notifies the unread
 * refresh bus and clears the launch popup state on the main thread.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.UserMessageItem
import com.raldano.management.util.MessageUnreadRefreshBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppNavigationAppNavigationClosure5x2x2x1x1(
    private val api: ApiService,
    private val msg: UserMessageItem,
    private val officialLaunchPopup: MutableState<UserMessageItem?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A failed read mark is ignored; the popup is cleared either way
        try { api.markMessageRead(msg.id) } catch (e: Exception) { }
        // Switching to Dispatchers.Main keeps the bus notification and the Compose state write on
        // the main thread, after the network call has finished.
        withContext(Dispatchers.Main) {
            MessageUnreadRefreshBus.notifyChanged()
            officialLaunchPopup.value = null
        }
    }
}
