/*
 * Navigation options that make a navigate call reuse the top destination rather than push another
 * copy.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object HomeSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
