/*
 * Turns an index into a key by passing items[index] to key. An index outside the list's bounds
 * throws IndexOutOfBoundsException.
 */
package com.raldano.management.ui.screens.clothing

public class ClothingListScreenClothingGridViewInvokeInlinedItemsDefaultClosure4x1x2(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
