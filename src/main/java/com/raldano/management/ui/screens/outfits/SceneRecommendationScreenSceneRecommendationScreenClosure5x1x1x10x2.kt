/*
 * A shared no-op callback that ignores its String argument.
 */
package com.raldano.management.ui.screens.outfits

internal object SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x2 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
