/*
 * A callback object that does nothing when invoked and returns Unit.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 空操作回调
 */
internal object ClothingEditScreenClothingEditScreenClosure : () -> Unit {
    override fun invoke() {
    }
}
