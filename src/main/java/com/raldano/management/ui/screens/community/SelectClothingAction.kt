/*
 * Handles a tap on a clothing item: stores that item for the clothing sheet, then raises the flag
 * that shows the sheet.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Clothing

internal class SelectClothingAction(
    private val selectedClothingForSheet: MutableState<Clothing?>,
    private val showClothingSheet: MutableState<Boolean>
) : (Clothing) -> Unit {
    override fun invoke(clothing: Clothing) {
        selectedClothingForSheet.value = clothing
        showClothingSheet.value = true
    }
}
