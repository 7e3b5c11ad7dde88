package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class ClothingListScreenClothingGridViewInvokeInlinedItemsDefaultClosure4x1x3(
    private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Adapts an item-based span function to the index-based form the grid calls. It looks up
     * items[index], so index must lie within the list bounds.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(spanScope, items[index])
    }
}
