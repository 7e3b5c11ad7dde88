/*
 * Date-picked callback: it stores the chosen date in selectedWearDate, replacing any earlier
 * choice.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class OutfitDetailScreenOutfitDetailScreenClosure9x21x1(
    private val selectedWearDate: MutableState<LocalDate>,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        selectedWearDate.value = date
    }
}
