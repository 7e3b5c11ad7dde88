package com.raldano.management.ui.screens.clothing

// Callback that ignores the ids it receives.
internal object ClothingListScreenClothingListScreenClosure : (List<Int>) -> Unit {
    /**
     * The received list is dropped unread, so invoking this has no effect for any input, empty or
     * not.
     */
    override fun invoke(it: List<Int>) {
    }
}
