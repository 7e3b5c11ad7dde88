/*
 * Copies the expanded flag the season dropdown requests into the shared seasonExpanded state,
 * opening or closing that menu.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x5x1(
    private val seasonExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        seasonExpanded.value = expanded
    }
}
