/*
 * Shows a single community post. It parses the post id from the back-stack entry and maps the
 * screen's four navigation callbacks to routes on the shared controller.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.community.PostDetailScreen

/**
 * Holds only the controller. Every id comes from the entry or from a callback argument when the
 * callback runs.
 */
internal class AppNavigationAppNavigationClosure5x1x21(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric argument falls back to 0
        val postId = backStackEntry.arguments?.getString("post_id")?.toIntOrNull() ?: 0
        // Ids go into the routes unchanged, so outfit 5 gives my_outfits?outfit=5 and clothing 9
        // gives clothing_detail/9. These push new entries, while back pops this one. A fallback
        // post id of 0 is still handed to the screen.
        PostDetailScreen(postId = postId, onNavigateBack = {
            navController.popBackStack()
        }, onNavigateToOutfit = { outfitId ->
            navController.navigate("my_outfits?outfit=$outfitId")
        }, onNavigateToWardrobe = { userId ->
            // The post's wardrobe link hands on its author's id (PostDetailItemContent)
            navController.navigate("user_wardrobes/$userId")
        }, onNavigateToClothingDetail = { clothingId ->
            navController.navigate("clothing_detail/$clothingId")
        })
    }
}
