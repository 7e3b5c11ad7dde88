/*
 * Wraps the view model's generateRecommendations into a no-argument callback, which calls it once
 * on each invocation.
 */
package com.raldano.management.ui.screens.outfits

// Starts generating recommendations.
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x11(
    private val viewModel: SceneRecommendationViewModel
) : () -> Unit {
    override fun invoke() { viewModel.generateRecommendations() }
}
