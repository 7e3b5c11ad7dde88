package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop, so if the friends destination is already on top it is reused rather than
 * stacked twice.
 */
internal object FriendsOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
