/*
 * Forwards each chosen season string unchanged to the view model's updateSeason.
 */
package com.raldano.management.ui.screens.outfits

/** 季节被选中时回调 */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x4(private val viewModel: SmartOutfitViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateSeason(it)
    }
}
