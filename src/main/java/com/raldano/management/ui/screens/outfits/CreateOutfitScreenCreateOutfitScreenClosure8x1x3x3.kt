/*
 * Clears the view model's creation style tags when invoked, taking no arguments.
 */
package com.raldano.management.ui.screens.outfits

internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x3x3(private val viewModel: CreateOutfitViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.clearCreationStyleTags()
    }
}
