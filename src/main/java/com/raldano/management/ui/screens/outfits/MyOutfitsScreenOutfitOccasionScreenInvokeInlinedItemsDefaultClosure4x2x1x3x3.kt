/*
 * Turns a per-item span function into an index-based one: it looks up items[index] and calls the
 * function with the given scope as receiver.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class MyOutfitsScreenOutfitOccasionScreenInvokeInlinedItemsDefaultClosure4x2x1x3x3(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
