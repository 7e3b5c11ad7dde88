/*
 * Bottom-bar options that pop back to community, avoid a duplicate top copy, and restore state
 * saved by the pop.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object BottomBarCommunityNavigation : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("community", CommunityPopUpToBuilder)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
