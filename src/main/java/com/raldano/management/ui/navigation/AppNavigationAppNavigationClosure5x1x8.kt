/*
 * Renders the clothing edit screen for a back-stack entry and treats an id of 0 as no id. On
 * success it bumps a shared refresh counter and the clothing refresh bus so other screens can
 * reload.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.ClothingEditScreen
import com.raldano.management.ui.screens.clothing.ClothingRefreshBus

internal class AppNavigationAppNavigationClosure5x1x8(private val clothingRefreshTrigger: MutableState<Int>, private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // The id becomes null when it is 0, missing or not a number; for example "0" gives null
        // and "12" gives 12.
        val clothingId = it.arguments?.getString("id")?.toIntOrNull().let { if (it == 0) null else it }
        // The success lambda is remembered with the trigger state as key, so recompositions pass
        // the same instance while that state object is unchanged.
        ClothingEditScreen(
            clothingId = clothingId,
            onBack = { navController.popBackStack() },
            onSuccess = remember(clothingRefreshTrigger) {
                {
                    clothingRefreshTrigger.value += 1
                    ClothingRefreshBus.bump()
                }
            }
        )
    }
}
