package com.raldano.management.ui.screens.clothing

// Default callback that ignores the clicked clothing id.
internal object ClothingRecommendationsScreenClothingRecommendationsScreenClosure : (Int) -> Unit {
    /**
     * Empty body on purpose, so a caller that passes no click handler gets no effect.
     */
    override fun invoke(clothingId: Int) {}
}
