/*
 * Hides the upload menu by writing false to its shared visibility flag, so repeat calls leave it
 * false.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x4x1(private val showUploadMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUploadMenu.value = false
    }
}
