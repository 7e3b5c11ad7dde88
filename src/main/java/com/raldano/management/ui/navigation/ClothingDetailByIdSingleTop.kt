/*
 * Single-top navigation options, so a clothing detail already on top is reused rather than stacked
 * again.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object ClothingDetailByIdSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
