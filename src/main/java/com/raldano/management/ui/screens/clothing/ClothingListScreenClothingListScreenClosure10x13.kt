/*
 * Reloads the clothing list when a refresh counter is positive.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

internal class ClothingListScreenClothingListScreenClosure10x13(
    private val clothingRefreshTrigger: Int,
    private val viewModel: ClothingListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 重新整理觸發值大於 0 時重新載入衣服列表
        if (clothingRefreshTrigger > 0) {
            viewModel.loadClothing()
        }
    }
}
