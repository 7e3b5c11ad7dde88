/*
 * Factory for a fresh LazyListState, which starts scrolled to the first item.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListState

internal object FineRecommendationsScreenFineRecommendationsScreenListStateClosure : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState()
}
