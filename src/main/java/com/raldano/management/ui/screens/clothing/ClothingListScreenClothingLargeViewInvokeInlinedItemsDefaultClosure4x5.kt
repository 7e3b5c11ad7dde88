/*
 * Composes one large grid cell for each index. It takes the clothing item at that index and
 * decides whether composition can be skipped. If not, it draws ClothingLargeItem with the compare
 * and selected flags and four wrappers that each report this item's id to one handler. The id sets
 * and handlers are captured when the closure is built.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.raldano.management.data.model.Clothing

class ClothingListScreenClothingLargeViewInvokeInlinedItemsDefaultClosure4x5(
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
        // For index under mask 112, 32 records a change and 16 records none.
        if (effectiveChanged and 112 == 0) {
            effectiveChanged = effectiveChanged or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs the masked value to be exactly 146 and the composer to be skipping; for
        // example, 2 plus 16 plus 128 from the caller gives 146.
        if (effectiveChanged and 731 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    effectiveChanged,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:454)"
                )
            }
            // The index comes from the grid and must be within items, or the lookup throws.
            val item = items[index]
            ClothingLargeItem(
                item,
                ClothingLargeItemClick(onItemClick, item),
                item.id in compareIds,
                item.id in selectedIds,
                ClothingLargeItemCompareToggle(onCompareToggle, item),
                ClothingLargeItemSelectToggle(onSelectToggle, item),
                ClothingLargeItemRecommendClick(onRecommendClick, item),
                composer,
                Clothing.`$stable` or (effectiveChanged and 14 shr 3 and 14),
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves this cell's earlier content in place.
            composer.skipToGroupEnd()
        }
    }
}
