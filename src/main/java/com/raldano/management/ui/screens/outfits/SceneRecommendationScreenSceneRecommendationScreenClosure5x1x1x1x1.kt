/*
 * Copies whatever expanded value it receives into occasionExpanded: true opens the occasion menu
 * and false closes it.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x1x1(
    private val occasionExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        occasionExpanded.value = expanded
    }
}
