/*
 * Renders the batch upload screen and maps its three outcomes to navigation. A finished upload
 * bumps the shared refresh counter and pops back. Leaving just pops back, and a submitted task
 * opens the upload progress route.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.BatchUploadScreen

internal class AppNavigationAppNavigationClosure5x1x9(private val navController: NavHostController, private val clothingRefreshTrigger: MutableState<Int>) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // Only upload completion bumps the refresh counter; leaving or submitting a background
        // task does not change it.
        BatchUploadScreen(
            onUploadComplete = { clothingRefreshTrigger.value += 1; navController.popBackStack() },
            onNavigateBack = { navController.popBackStack() },
            onTaskSubmitted = { navController.navigate("upload_progress") }
        )
    }
}
