/*
 * Binds the post, outfit and star into a no-argument callback that calls rateOutfit.
 */
package com.raldano.management.ui.screens.community

internal class RateOutfitAction(
    private val viewModel: PostDetailViewModel,
    private val postId: Int,
    private val outfitId: Int,
    private val star: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.rateOutfit(postId, outfitId, star)
    }
}
