/*
 * Passes each new use-all-users switch value straight to updateUseAllUsers.
 */
package com.raldano.management.ui.screens.outfits

/** "使用全部用户"开关变化时回调 */
internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x7x1(private val viewModel: SmartOutfitViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.updateUseAllUsers(it)
    }
}
