/*
 * Maps any item, including null, to null; as a singleton, every use shares one instance.
 */
package com.raldano.management.ui.screens.outfits

object CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x1 : Function1<Any?, Void?> {

    override fun invoke(item: Any?): Void? {
        return null
    }
}
