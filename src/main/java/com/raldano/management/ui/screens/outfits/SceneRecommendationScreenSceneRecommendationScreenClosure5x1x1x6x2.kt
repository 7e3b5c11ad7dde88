/*
 * Ignores every string it receives, acting as a no-op text-change handler.
 */
package com.raldano.management.ui.screens.outfits

object SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
