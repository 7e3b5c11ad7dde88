/*
 * Returns a callback that opens the fixed scene recommendation result route using single-top
 * options.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun sceneRecommendationOnGenerateRecommendation(navController: NavController): () -> Unit = {
    navController.navigate("scene_recommendation_result", sceneRecommendationSingleTopOptions)
}
