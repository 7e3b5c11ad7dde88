/*
 * Closes the style filter menu by setting styleFilterExpanded to false, whatever its current
 * value.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4x3x1(
    private val styleFilterExpanded: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    styleFilterExpanded.value = false
  }
}
