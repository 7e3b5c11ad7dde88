/*
 * Sets the shared showSortDialog state to false whenever invoked, so composables reading it
 * recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x8x1(private val showSortDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSortDialog.value = false
    }
}
