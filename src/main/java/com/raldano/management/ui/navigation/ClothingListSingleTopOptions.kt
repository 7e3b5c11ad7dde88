/*
 * Navigation options that keep a second copy of the target off the top of the back stack.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal val clothingListSingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
