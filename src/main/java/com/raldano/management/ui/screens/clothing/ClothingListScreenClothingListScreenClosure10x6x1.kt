/*
 * Sets the shared showFilterDialog state to false whenever invoked, so composables reading it
 * recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x6x1(private val showFilterDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showFilterDialog.value = false
    }
}
