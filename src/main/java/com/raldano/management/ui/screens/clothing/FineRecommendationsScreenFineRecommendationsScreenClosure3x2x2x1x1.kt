/*
 * Zero-argument callback that asks the view model to load fine recommendations for the captured
 * clothing id.
 */
package com.raldano.management.ui.screens.clothing

internal class FineRecommendationsScreenFineRecommendationsScreenClosure3x2x2x1x1(
    private val viewModel: ClothingRecommendationsViewModel,
    private val clothingId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.loadFineRecommendations(clothingId)
    }
}
