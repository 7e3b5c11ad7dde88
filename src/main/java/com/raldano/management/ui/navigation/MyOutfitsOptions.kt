package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop, so if My Outfits is already on top of the stack it is reused rather than
 * stacked again.
 */
internal object MyOutfitsOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
