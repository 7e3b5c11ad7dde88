/*
 * Turns a per-item span function into a per-index one: for a scope and index it reads items[index]
 * and passes both to span, returning its GridItemSpan unchanged.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span lambda for LazyGrid items.
 */
class WardrobeScreenWardrobeScreenInvokeInlinedItemsDefaultClosure40x5x1x4x1x3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
