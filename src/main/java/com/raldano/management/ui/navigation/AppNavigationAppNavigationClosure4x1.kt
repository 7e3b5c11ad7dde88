/*
 * Suspend lambda that fetches messages and offers the newest unread, currently effective official
 * one as a launch popup. It writes the popup state only if nothing is shown yet.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.UserMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppNavigationAppNavigationClosure4x1(
    private val api: ApiService,
    private val officialLaunchPopup: MutableState<UserMessageItem?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = api.getMessages(0, 50)
            if (response.isSuccessful) {
                // Newest unread official message that is currently in effect
                val pick = response.body().orEmpty()
                    .filter { !it.isRead && it.isOfficialEffective() }
                    .maxWithOrNull(compareBy { it.createdAt ?: "" })
                // The Compose state is written on the main dispatcher. A failed response never
                // reaches this point, so the state stays unchanged.
                withContext(Dispatchers.Main) {
                    // An existing popup is never replaced. A null pick leaves an empty state
                    // empty.
                    if (officialLaunchPopup.value == null) officialLaunchPopup.value = pick
                }
            }
        } catch (e: Exception) {
        }
    }
}
