/*
 * Passes each description string it is invoked with straight to the view model's
 * updateDescription, keeping no state of its own.
 */
package com.raldano.management.ui.screens.outfits

/**
 * 场景描述输入变化时更新描述
 */
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x7(
    private val viewModel: SceneRecommendationViewModel
) : (String) -> Unit {

    override fun invoke(description: String) {
        viewModel.updateDescription(description)
    }
}
