/*
 * Calls generateOutfits on the held view model each time it is invoked.
 */
package com.raldano.management.ui.screens.outfits

/** 生成搭配按钮被点击时回调 */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x8(private val viewModel: SmartOutfitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.generateOutfits()
    }
}
