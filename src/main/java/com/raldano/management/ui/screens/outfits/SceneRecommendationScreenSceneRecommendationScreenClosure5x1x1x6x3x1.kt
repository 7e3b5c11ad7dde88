/*
 * Closes the season menu by setting the shared seasonExpanded state to false, as a dismiss
 * handler.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x3x1(
    private val seasonExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        seasonExpanded.value = false
    }
}
