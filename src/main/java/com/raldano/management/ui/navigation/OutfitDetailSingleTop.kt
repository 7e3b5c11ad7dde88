/*
 * Navigation options that reuse an outfit detail already on top instead of stacking another copy.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object OutfitDetailSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
