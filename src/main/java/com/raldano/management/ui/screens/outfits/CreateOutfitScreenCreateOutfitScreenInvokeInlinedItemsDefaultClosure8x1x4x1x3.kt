/*
 * Adapts a per-item content-type function to index form, returning contentType(items[index]); an
 * out-of-range index throws as list access does.
 */
package com.raldano.management.ui.screens.outfits

class CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x3(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
