/*
 * Stateless singleton, so one shared instance serves every such callback.
 */
package com.raldano.management.ui.screens.outfits

/** 忽略输入的空回调。 */
internal object OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2x1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
