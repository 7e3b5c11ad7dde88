/*
 * Single-top navigation options, so an occasion outfits screen already on top is reused, not
 * stacked again.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object MyOutfitsSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
