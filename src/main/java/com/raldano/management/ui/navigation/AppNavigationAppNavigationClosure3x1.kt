/*
 * Suspend lambda object that passes its ApiService and route string to BiNavigationAnalytics.track
 * when run.
 */
package com.raldano.management.ui.navigation

import com.raldano.management.data.api.ApiService
import com.raldano.management.util.BiNavigationAnalytics
import kotlinx.coroutines.CoroutineScope

internal class AppNavigationAppNavigationClosure3x1(
    private val api: ApiService,
    private val route: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        BiNavigationAnalytics.track(api, route)
    }
}
