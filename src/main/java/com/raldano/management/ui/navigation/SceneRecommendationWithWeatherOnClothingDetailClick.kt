/*
 * Returns a callback that opens the clothing detail route for an id, e.g. 12 becomes
 * "clothing_detail/12", single-top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun sceneRecommendationWithWeatherOnClothingDetailClick(navController: NavController): (Int) -> Unit = { clothingId ->
    navController.navigate("clothing_detail/$clothingId", sceneRecommendationWithWeatherSingleTopOptions)
}
