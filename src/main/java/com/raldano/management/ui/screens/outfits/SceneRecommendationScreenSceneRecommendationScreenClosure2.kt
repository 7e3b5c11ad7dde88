/*
 * A shared no-op callback that ignores its Int argument.
 */
package com.raldano.management.ui.screens.outfits

internal object SceneRecommendationScreenSceneRecommendationScreenClosure2 : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
