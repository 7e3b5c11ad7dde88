/*
 * Writes a debug log line with the captured clothing id, then passes that id to the navigation
 * callback. The log always runs before navigation.
 */
package com.raldano.management.ui.screens.clothing

import android.util.Log

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x7x1(
    private val clothingId: Int,
    private val onNavigateToFineRecommendations: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        Log.d(
            "RecommendationsScreen",
            "精细推荐按钮被点击，clothingId: $clothingId"
        )
        onNavigateToFineRecommendations(clothingId)
    }
}
