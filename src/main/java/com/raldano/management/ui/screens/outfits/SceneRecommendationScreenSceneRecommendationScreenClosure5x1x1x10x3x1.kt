/*
 * Collapses the scope dropdown by setting scopeExpanded to false, so repeated calls leave it
 * closed.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x3x1(
    private val scopeExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scopeExpanded.value = false
    }
}
