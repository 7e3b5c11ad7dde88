package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ClothingListScreenClothingLargeViewInvokeInlinedItemsDefaultClosure4x3(
    private val span: kotlin.jvm.functions.Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: kotlin.collections.List<Any?>
) : kotlin.jvm.internal.Lambda<GridItemSpan>(2), kotlin.jvm.functions.Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Asks the span function for the item at that grid index, not for the index itself. The index
     * must be within items.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(spanScope, items[index])
    }
}
