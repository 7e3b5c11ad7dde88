/*
 * Binds one clothing item to a click callback, so calling it with no arguments reports that item's
 * id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

// ClothingLargeItem 点击管理器
internal class ClothingLargeItemClick(
    private val onItemClick: (Int) -> Unit,
    private val clothing: Clothing
) : kotlin.jvm.internal.Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onItemClick(clothing.id)
    }
}
