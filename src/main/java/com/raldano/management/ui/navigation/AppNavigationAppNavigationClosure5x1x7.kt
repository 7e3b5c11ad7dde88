/*
 * Renders the clothing detail screen for one back-stack entry. It reads the entry's id argument
 * and wires each screen callback to an action on the shared nav controller. Back, edit and delete
 * are handled by separate callback objects. Find-similar, combine-with-own and send-to-editor
 * navigate to routes built from a clothing id.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.ClothingDetailScreen

internal class AppNavigationAppNavigationClosure5x1x7(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric id argument falls back to 0, so both "abc" and an absent
        // argument give clothingId 0.
        val id = backStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
        // Send-to-editor pops the current detail route (inclusive) before it opens the new id's
        // detail. Moving from item 5 to item 9 therefore replaces the detail screen instead of
        // stacking a second one.
        ClothingDetailScreen(
            clothingId = id,
            onBack = AppNavigationAppNavigationClosure5x1x7x1(navController),
            onEdit = AppNavigationAppNavigationClosure5x1x7x2(navController),
            onDelete = AppNavigationAppNavigationClosure5x1x7x3(navController),
            onFindSimilar = { clothingId -> navController.navigate("fine_recommendations/$clothingId") },
            onCombineWithOwn = { clothingId -> navController.navigate("my_outfits?clothing_id=$clothingId") },
            onClothingUpdated = null,
            onOutfitFinderSendToEditor = { newId -> navController.navigate("clothing_detail/$newId") { popUpTo("clothing_detail/$id") { inclusive = true }; launchSingleTop = true } }
        )
    }
}
