package com.raldano.management.ui.screens.outfits

/** 空操作的 (Int) -> Unit 回调。 */
internal object CreateOutfitScreenCreateOutfitScreenClosure2 : (Int) -> Unit {
    /**
     * The index is ignored; every call does nothing.
     */
    override fun invoke(index: Int) = Unit
}
