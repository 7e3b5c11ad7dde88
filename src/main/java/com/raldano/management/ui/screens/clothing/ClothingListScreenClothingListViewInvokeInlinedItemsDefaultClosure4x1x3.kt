package com.raldano.management.ui.screens.clothing

/** [ClothingListView] row content type looked up by index. [ClothingListView] 按下标获取行 content type。 */
class ClothingListScreenClothingListViewInvokeInlinedItemsDefaultClosure4x1x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Same bounds rule as the key lookup: index must be valid for items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
