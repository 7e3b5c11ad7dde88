/*
 * Shows one outfit's details. It reads the outfit id from the back-stack entry and turns each
 * screen callback into a navigation action on the shared controller.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.outfits.OutfitDetailScreen

internal class AppNavigationAppNavigationClosure5x1x19(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing or non-numeric argument falls back to 0
        val outfitId = backStackEntry.arguments?.getString("outfit_id")?.toIntOrNull() ?: 0
        // Back pops this entry. Edit opens the outfits list with the id as a query argument, so id
        // 12 gives my_outfits?edit=12. The delete callback does nothing here, so this entry stays
        // on the stack after a deletion.
        OutfitDetailScreen(outfitId = outfitId, onBackClick = {
            navController.popBackStack()
        }, onItemClick = { clothingId ->
            navController.navigate("clothing_detail/$clothingId")
        }, onEditClick = { id ->
            navController.navigate("my_outfits?edit=$id")
        }, onDeleteSuccess = {})
    }
}
