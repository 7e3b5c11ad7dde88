/*
 * Boxes the item's Int id into Any, so items that share an id produce equal results.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

// 以 id 作为列表项的 key
internal object ClothingListScreenClothingLargeViewClosure4x1 : kotlin.jvm.internal.Lambda<Any>(1), kotlin.jvm.functions.Function1<Clothing, Any> {
    override fun invoke(clothing: Clothing): Any {
        return clothing.id
    }
}
