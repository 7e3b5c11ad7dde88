/*
 * Pairs one clothing item with the select-toggle callback; each no-argument call passes that
 * item's id on.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingLargeItemSelectToggle(
    private val onSelectToggle: (Int) -> Unit,
    private val clothing: Clothing
) : kotlin.jvm.internal.Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onSelectToggle(clothing.id)
    }
}
