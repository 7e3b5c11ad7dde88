/*
 * Navigates to the argument-free "outfit_vote" route and applies OutfitVoteOptions, so repeat
 * calls reuse the top entry.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToOutfitVote(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("outfit_vote", OutfitVoteOptions)
    }
}
