/*
 * A single shared text callback that does nothing with any value passed to it.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenClothingEditScreenClosure7x1x2x30x2 : Function1<String, Unit> {
    override fun invoke(it: String) {
        // 忽略输入。
    }

}
