/*
 * Handles a season option click: stores the option's zh string through updateSeason, then sets
 * seasonExpanded false so the menu closes after the choice.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x4x1x2(
    private val viewModel: SceneRecommendationViewModel,
    private val zh: String,
    private val seasonExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSeason(zh)
        seasonExpanded.value = false
    }
}
