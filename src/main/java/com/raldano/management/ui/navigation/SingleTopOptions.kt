/*
 * Shared single-top navigation options that reuse the destination already on top instead of adding
 * a copy.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object SingleTopOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
