/*
 * Factory that builds a fresh LazyListState at the top of the list, with index and offset both 0.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListState

internal object ClothingRecommendationsScreenClothingRecommendationsScreenListStateClosure : () -> LazyListState {

    override fun invoke(): LazyListState {
        return LazyListState(firstVisibleItemIndex = 0, firstVisibleItemScrollOffset = 0)
    }
}
