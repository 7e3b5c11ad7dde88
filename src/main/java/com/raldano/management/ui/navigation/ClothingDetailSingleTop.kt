/*
 * Navigation options that reuse the destination already on top instead of pushing a duplicate.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object ClothingDetailSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
