/*
 * Returns a callback that pops the top destination off the given controller's back stack.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun sceneRecommendationWithWeatherOnNavigateBack(navController: NavController): () -> Unit = {
    navController.popBackStack()
}
