/*
 * Collects a flow of Unit signals and calls onNavigateToResult once per emission; if the callback
 * is null, each emission is ignored.
 */
package com.raldano.management.ui.screens.outfits

import kotlinx.coroutines.flow.FlowCollector

internal class SceneRecommendationScreenSceneRecommendationScreenClosure3x1(
    private val onNavigateToResult: (() -> Unit)?,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onNavigateToResult?.invoke()
    }
}
