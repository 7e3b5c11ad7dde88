/*
 * Singleton String callback whose invoke ignores the note it receives.
 */
package com.raldano.management.ui.screens.outfits

internal object OutfitDetailScreenLogWearDialogClosure3x1x1 : (String) -> Unit {
    override fun invoke(note: String) { }
}
