/*
 * Composes one grid cell for each index. It takes the clothing item at that index and checks
 * whether this call can be skipped. If it cannot, it draws ClothingGridItem with the compare and
 * selected flags and four callbacks that are each built from one handler and the item. The id sets
 * and handlers are captured when the closure is built, and the sets are read again on every call.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.raldano.management.data.model.Clothing

// Grid 视图中每一项的内容，渲染 ClothingGridItem 组件。

class ClothingListScreenClothingGridViewInvokeInlinedItemsDefaultClosure4x1x5(
    private val items: List<Clothing>,
    private val compareIds: Set<Int>,
    private val selectedIds: Set<Int>,
    private val onItemClick: (Int) -> Unit,
    private val onCompareToggle: (Int) -> Unit,
    private val onSelectToggle: (Int) -> Unit,
    private val onRecommendClick: (Int) -> Unit
) : kotlin.jvm.internal.Lambda<Unit>(4), kotlin.jvm.functions.Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C455@19203L22:LazyGridDsl.kt#7791vq")
        var effectiveChanged = changed
        // The composer is asked only when the caller left the scope bits (mask 14) empty; 4
        // records a change and 2 records none.
        if (changed and 14 == 0) {
            effectiveChanged = effectiveChanged or if (composer.changed(scope)) 4 else 2
        }
        // The same check for index under mask 112 records 32 when it changed and 16 when it did
        // not.
        if (effectiveChanged and 112 == 0) {
            effectiveChanged = effectiveChanged or if (composer.changed(index)) 32 else 16
        }
        // The cell is skipped only when the masked value is exactly 146 and the composer is
        // skipping; for example, 2 and 16 from above plus 128 from the caller give 146.
        if (effectiveChanged and 731 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    effectiveChanged,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:454)"
                )
            }
            // The index comes from the grid and must lie within items, or the lookup throws.
            val item = items[index]
            ClothingGridItem(
                item,
                ClothingListScreenClothingGridViewClosure4x1x2x1(onItemClick, item),
                item.id in compareIds,
                item.id in selectedIds,
                ClothingListScreenClothingGridViewClosure4x1x2x2(onCompareToggle, item),
                ClothingListScreenClothingGridViewClosure4x1x2x3(onSelectToggle, item),
                ClothingListScreenClothingGridViewClosure4x1x2x4(onRecommendClick, item),
                composer,
                Clothing.`$stable` or (effectiveChanged and 14 shr 3 and 14),
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps this cell's earlier content instead of composing it again.
            composer.skipToGroupEnd()
        }
    }
}
