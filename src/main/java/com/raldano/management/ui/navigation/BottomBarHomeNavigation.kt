/*
 * Bottom-bar options that pop back to home, reuse a top copy, and restore state saved by
 * HomePopUpToBuilder.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object BottomBarHomeNavigation : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("home", HomePopUpToBuilder)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
