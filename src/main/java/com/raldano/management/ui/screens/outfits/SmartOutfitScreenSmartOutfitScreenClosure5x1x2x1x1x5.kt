/*
 * Forwards each chosen style string unchanged to the view model's updateStyle.
 */
package com.raldano.management.ui.screens.outfits

/** 风格被选中时回调 */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x5(private val viewModel: SmartOutfitViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateStyle(it)
    }
}
