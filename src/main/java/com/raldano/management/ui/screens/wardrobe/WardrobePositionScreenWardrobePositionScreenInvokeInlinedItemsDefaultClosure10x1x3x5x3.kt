/*
 * Adapts a per-item span function to an index-based one: it fetches items[i] and calls span with
 * the given grid scope as receiver.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class WardrobePositionScreenWardrobePositionScreenInvokeInlinedItemsDefaultClosure10x1x3x5x3(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        i: Int
    ): GridItemSpan {
        // An index outside items throws from get before span is called.
        return span.invoke(lazyGridItemSpanScope, items.get(i))
    }
}
