/*
 * A shared no-op callback that takes no arguments and does nothing when called.
 */
package com.raldano.management.ui.screens.outfits

internal object SceneRecommendationScreenSceneRecommendationScreenClosure : () -> Unit {
    override fun invoke() {}
}
