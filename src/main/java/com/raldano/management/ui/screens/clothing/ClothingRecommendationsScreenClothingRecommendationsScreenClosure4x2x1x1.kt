/*
 * Wraps a reload as a no-argument function that calls loadRecommendations on the view model with
 * the stored clothing id.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure4x2x1x1(
    private val viewModel: ClothingRecommendationsViewModel,
    private val clothingId: Int
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadRecommendations(clothingId)
    }
}
