/*
 * Sets launchSingleTop, so the clothing detail destination reached this way is reused when it is
 * already on top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object ClothingDetailOptionsAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
