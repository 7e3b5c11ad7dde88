/*
 * A single shared instance of a no-argument callback that does nothing when invoked.
 */
package com.raldano.management.ui.screens.outfits

/** 无操作回调（单例） */
internal object OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x7 : () -> Unit {
    override fun invoke() { }
}
