/*
 * Captures a clothing id and the view model so that each call asks for recommendations for that
 * same item again.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x6(
    private val viewModel: ClothingRecommendationsViewModel,
    private val clothingId: Int
) : () -> Unit {

    override fun invoke() {
        viewModel.loadRecommendations(clothingId)
    }
}
