package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.UserMessageItem
import kotlinx.coroutines.CoroutineScope

/** Reports a route visit; the body is AppNavigationAppNavigationClosure3x1. */
internal suspend fun CoroutineScope.trackRoute(api: ApiService, route: String) =
    AppNavigationAppNavigationClosure3x1(api, route).invoke(this)

/** Puts the newest unread official message into [popup]; the body is AppNavigationAppNavigationClosure4x1. */
internal suspend fun CoroutineScope.loadOfficialLaunchPopup(api: ApiService, popup: MutableState<UserMessageItem?>) =
    AppNavigationAppNavigationClosure4x1(api, popup).invoke(this)

/** Marks [msg] read and clears [popup]; the body is AppNavigationAppNavigationClosure5x2x2x1. */
internal fun confirmOfficialLaunchPopup(
    scope: CoroutineScope,
    api: ApiService,
    msg: UserMessageItem,
    popup: MutableState<UserMessageItem?>
) = AppNavigationAppNavigationClosure5x2x2x1(scope, api, msg, popup).invoke()
