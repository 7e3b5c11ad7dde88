/*
 * Turns a grid index into a key by passing the item at that index to key; the index must lie
 * within items.
 */
package com.raldano.management.ui.screens.clothing

class ClothingListScreenClothingLargeViewInvokeInlinedItemsDefaultClosure4x2(
    private val key: (Any?) -> Any?,
    private val items: kotlin.collections.List<Any?>
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
