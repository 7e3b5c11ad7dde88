/*
 * Fills a lazy row with one item per wardrobe entry, passing each one its selection and compare
 * state plus click and remove callbacks bound to that entry. The constructor captures the list, id
 * sets, mode flags and callbacks, and invoke copies them into locals for the row's item content.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.lazy.LazyListScope

import com.raldano.management.data.model.WardrobeClothing

internal class WardrobeScreenWardrobeSectionClosure3x1x2(
	private val items: List<WardrobeClothing>,
	private val selectedClothingIds: Set<Int>,
	private val isSelectionMode: Boolean,
	private val isCompareMode: Boolean,
	private val compareIds: Set<Int>,
	private val dirty: Int,
	private val onItemClick: (WardrobeClothing) -> Unit,
	private val onRemoveItem: (WardrobeClothing) -> Unit
) : Function1<LazyListScope, Unit> {
	override fun invoke(lazyRow: LazyListScope) {
		val items = items
		val selectedClothingIds = selectedClothingIds
		val isSelectionMode = isSelectionMode
		val isCompareMode = isCompareMode
		val compareIds = compareIds
		val onItemClick = onItemClick
		val onRemoveItem = onRemoveItem
		// No key is given, so items are tracked by position. The count equals the list size, so
		// every index passed to itemContent is within range.
		lazyRow.items(
			count = items.size,
			key = null,
			contentType = WardrobeScreenWardrobeSectionInvokeInlinedItemsDefaultClosure3x1x2x3(
				WardrobeScreenWardrobeSectionInvokeInlinedItemsDefaultClosure3x1x2x1,
				items
			),
			itemContent = { index ->
				val item = items[index]
				WardrobeClothingItem(
					item = item,
					isSelected = selectedClothingIds.contains(item.clothing?.id),
					isSelectionMode = isSelectionMode,
					isCompareSelected = if (isCompareMode) compareIds.contains(item.clothing?.id ?: null) else false,
					isCompareMode = isCompareMode,
					onItemClick = WardrobeScreenWardrobeSectionClosure3x1x2x1x1(onItemClick, item),
					onRemoveItem = WardrobeScreenWardrobeSectionClosure3x1x2x1x2(onRemoveItem, item)
				)
			}
		)
	}
}
