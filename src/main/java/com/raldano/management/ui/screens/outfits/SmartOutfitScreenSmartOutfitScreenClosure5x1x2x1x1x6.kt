/*
 * Forwards every edited description text unchanged to the view model's updateDescription.
 */
package com.raldano.management.ui.screens.outfits

/** 描述文本变化时回调 */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x6(private val viewModel: SmartOutfitViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateDescription(it)
    }
}
