package com.raldano.management.ui.screens.clothing

/** [ClothingListView] row key looked up by index. [ClothingListView] 按下标获取行 key。 */
class ClothingListScreenClothingListViewInvokeInlinedItemsDefaultClosure4x1x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws if the index is outside items; the list and index must come from the same snapshot.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
