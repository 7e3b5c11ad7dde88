/*
 * Maps a grid index to a content type by taking the item at that index and asking contentType; the
 * index must be within items.
 */
package com.raldano.management.ui.screens.clothing

class ClothingListScreenClothingGridViewInvokeInlinedItemsDefaultClosure4x1x4(
    private val contentType: (Any?) -> Any?,
    private val items: kotlin.collections.List<Any?>
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
