/*
 * A single shared handler that discards every text change, leaving the field's value unchanged.
 */
package com.raldano.management.ui.screens.outfits

/** 忽略输入框的文本变化 */
internal object OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
