/*
 * Binds one clothing item to the recommend callback, so each no-argument call forwards that item's
 * id to it.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingLargeItemRecommendClick(
    private val onRecommendClick: (Int) -> Unit,
    private val clothing: Clothing
) : kotlin.jvm.internal.Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onRecommendClick(clothing.id)
    }
}
