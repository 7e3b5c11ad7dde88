package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop, so a repeat tap while the community screen is on top does not push another
 * copy.
 */
internal object MyCommunityOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
