/*
 * Creates a new LazyListState for the posts list, starting at the first item.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.lazy.LazyListState

internal object CommunityScreenPostsListState : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState()
}
