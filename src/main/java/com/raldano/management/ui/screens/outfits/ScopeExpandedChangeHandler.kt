/*
 * Copies each expanded flag it is given into the shared scopeExpanded state, so composables
 * reading it recompose.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/**
 * 范围下拉框展开状态变化
 */
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x9x1(
    private val scopeExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(expanded: Boolean) {
        scopeExpanded.value = expanded
    }
}
