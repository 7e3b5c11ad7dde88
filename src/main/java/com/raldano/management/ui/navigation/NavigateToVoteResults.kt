/*
 * Navigates to the fixed "vote_results" route, which takes no arguments, and launches it
 * single-top through VoteResultsOptions.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToVoteResults(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("vote_results", VoteResultsOptions)
    }
}
