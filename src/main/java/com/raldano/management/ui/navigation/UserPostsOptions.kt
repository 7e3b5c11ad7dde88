package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop, so when the user-posts destination is already on top it is reused, not
 * pushed again.
 */
internal object UserPostsOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
