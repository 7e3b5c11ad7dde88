/*
 * Pairs one clothing item with the compare-toggle callback; each no-argument call passes that
 * item's id on.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingLargeItemCompareToggle(
    private val onCompareToggle: (Int) -> Unit,
    private val clothing: Clothing
) : kotlin.jvm.internal.Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onCompareToggle(clothing.id)
    }
}
