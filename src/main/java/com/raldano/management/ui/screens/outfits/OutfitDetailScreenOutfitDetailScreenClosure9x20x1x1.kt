/*
 * Implements a no-argument callback that, when invoked, writes empty values into twelve
 * MutableState holders shared with the outfit detail screen, so every Compose reader of them
 * recomposes with the dialog value null. Strings become "", the single ids and the wardrobe id set
 * become null, and the accessory selection becomes an empty set.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

// Closes the replace-slot dialog and resets its selection and all filters.
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x1x1(
    private val showReplaceSlotDialog: MutableState<String?>,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val replaceColorFilter: MutableState<String>,
    private val replaceStyleFilter: MutableState<String>,
    private val replaceAestheticVisual: MutableState<String>,
    private val replaceAestheticWarmCool: MutableState<String>,
    private val replaceAestheticStructure: MutableState<String>,
    private val replaceAestheticTrend: MutableState<String>,
    private val replaceWardrobeIdSet: MutableState<Set<Int>?>,
) : () -> Unit {
    /**
     * Nothing is saved or reloaded here. The four aesthetic filters are cleared along with the
     * selection and the other filters.
     */
    override fun invoke() {
        showReplaceSlotDialog.value = null
        replaceSlotTypeFilter.value = ""
        replaceSlotSelectedId.value = null
        replaceSlotSelectedAccessoryIds.value = emptySet()
        replaceWardrobeFilterId.value = null
        replaceColorFilter.value = ""
        replaceStyleFilter.value = ""
        replaceAestheticVisual.value = ""
        replaceAestheticWarmCool.value = ""
        replaceAestheticStructure.value = ""
        replaceAestheticTrend.value = ""
        replaceWardrobeIdSet.value = null
    }
}
