/*
 * Copies the expanded flag the style dropdown requests into the shared styleExpanded state,
 * opening or closing that menu.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x3x1(
    private val styleExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        styleExpanded.value = expanded
    }
}
