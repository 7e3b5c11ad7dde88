/*
 * Sets launchSingleTop, so when "home" is already on top it is reused rather than pushed again.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object HomeTabOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
