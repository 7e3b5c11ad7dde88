/*
 * Fills a lazy list with one leading header item, then one selectable row for each wardrobe held
 * in referenceCopyWardrobes. The three state holders are shared with the rows: the current choice
 * decides which row is selected, the busy flag disables every row, and clicking a row writes an
 * Existing choice back into referenceCopyChoice.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Wardrobe

internal class ClothingDetailScreenClothingDetailScreenClosure16x1x1(
    private val referenceCopyChoice: MutableState<ReferenceCopyWardrobeChoice>,
    private val referenceCopyBusy: MutableState<Boolean>,
    private val referenceCopyWardrobes: MutableState<List<Wardrobe>>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(
            content = ClothingDetailScreenClothingDetailScreenClosure16x1x1x1(referenceCopyChoice, referenceCopyBusy),
        )
        val displayWardrobes = referenceCopyWardrobes.value
        // Rows are keyed by wardrobe id, so ids must be unique in the list, because Compose lazy
        // lists reject duplicate keys.
        lazyColumn.items(displayWardrobes, key = { it.id }) { wardrobe ->
            ReferenceCopyWardrobeRow(
                label = wardrobe.name,
                selected = (referenceCopyChoice.value as? ReferenceCopyWardrobeChoice.Existing)?.wardrobeId == wardrobe.id,
                enabled = !referenceCopyBusy.value,
                onClick = { referenceCopyChoice.value = ReferenceCopyWardrobeChoice.Existing(wardrobe.id) },
            )
        }
    }
}
