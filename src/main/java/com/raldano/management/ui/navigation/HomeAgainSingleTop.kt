/*
 * Navigation options that reuse the destination already on top rather than pushing a duplicate
 * copy.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object HomeAgainSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
