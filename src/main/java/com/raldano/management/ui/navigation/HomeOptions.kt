/*
 * Sets launchSingleTop, so the home destination is reused when it is already on top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object HomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
