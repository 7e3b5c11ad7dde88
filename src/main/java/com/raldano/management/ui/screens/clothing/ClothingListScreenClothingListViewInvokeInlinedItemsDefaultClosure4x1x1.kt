package com.raldano.management.ui.screens.clothing

/** [ClothingListView] default row content type (none). [ClothingListView] 默认行 content type（无）。 */
object ClothingListScreenClothingListViewInvokeInlinedItemsDefaultClosure4x1x1 : (Any?) -> Any? {
    /**
     * Null puts every row in one shared content type.
     */
    override fun invoke(index: Any?): Any? = null
}
