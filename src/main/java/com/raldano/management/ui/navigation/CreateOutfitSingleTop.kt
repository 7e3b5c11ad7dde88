/*
 * Single-top navigation options, so a create-outfit screen already on top is reused, not
 * duplicated.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object CreateOutfitSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
