/*
 * Sets the shared upload-menu visibility flag to false, hiding the menu whatever its previous
 * state was.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x5x1x3x3x1(private val showUploadMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUploadMenu.value = false
    }
}
