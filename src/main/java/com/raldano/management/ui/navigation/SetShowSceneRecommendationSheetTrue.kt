/*
 * Callback that sets the shared Compose scene-recommendation flag to true; anything reading that
 * state then recomposes.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState

internal class SetShowSceneRecommendationSheetTrue(
    private val showSceneRecommendationSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showSceneRecommendationSheet.value = true
    }
}
