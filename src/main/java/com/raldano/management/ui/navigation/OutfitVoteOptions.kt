package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop, so the outfit vote destination is reused when it is already on top of the
 * stack.
 */
internal object OutfitVoteOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
