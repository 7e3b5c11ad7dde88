package com.raldano.management.ui.screens.clothing

/** [ClothingListView] default no-op index callback. [ClothingListView] 默认空回调。 */
internal object ClothingListScreenClothingListViewClosure3 : (Int) -> Unit {
    /**
     * Deliberately ignores the index, so a tap does nothing until a real handler is passed.
     */
    override fun invoke(index: Int) {}
}
