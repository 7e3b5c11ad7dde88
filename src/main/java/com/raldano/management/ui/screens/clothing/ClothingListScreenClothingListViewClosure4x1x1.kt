package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

/** [ClothingListView] row key: the clothing id. [ClothingListView] 行 key：衣物 id。 */
internal object ClothingListScreenClothingListViewClosure4x1x1 : (Clothing) -> Int {
    /**
     * Ids double as lazy keys, so two items sharing an id would clash.
     */
    override fun invoke(clothing: Clothing): Int = clothing.id
}
