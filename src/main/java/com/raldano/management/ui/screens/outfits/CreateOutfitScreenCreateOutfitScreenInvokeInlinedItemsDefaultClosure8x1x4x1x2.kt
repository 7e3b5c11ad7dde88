/*
 * Adapts a per-item key function to index form: invoke(i) returns key(items[i]), and an
 * out-of-range index throws.
 */
package com.raldano.management.ui.screens.outfits

class CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x2(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
