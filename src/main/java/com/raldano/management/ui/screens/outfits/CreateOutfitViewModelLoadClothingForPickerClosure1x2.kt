/*
 * Loads two clothing lists at the same time, both capped at 500 items and filtered by the same
 * style tags. One holds only owned items and the other also includes the reference catalog. The
 * lists are returned as the pair (owned, mixed).
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** 加载自有单品与全部单品列表 */
internal class CreateOutfitViewModelLoadClothingForPickerClosure1x2(
    private val viewModel: CreateOutfitViewModel,
    private val styleQ: String?
) : suspend (CoroutineScope) -> Pair<List<Clothing>, List<Clothing>> {

    override suspend fun invoke(scope: CoroutineScope): Pair<List<Clothing>, List<Clothing>> {
        // Both requests start before either is awaited, so they run concurrently in the given
        // scope.
        val ownedDeferred = scope.async {
            viewModel.apiService.getClothingList(
                limit = 500,
                includeReferenceCatalog = false,
                styleTagsAny = styleQ
            )
        }
        val mixedDeferred = scope.async {
            viewModel.apiService.getClothingList(
                limit = 500,
                includeReferenceCatalog = true,
                styleTagsAny = styleQ
            )
        }
        // A null body becomes an empty list, while an exception from either request is rethrown by
        // await to the caller.
        val ownedBody = ownedDeferred.await().body()
        val own = ownedBody?.items ?: emptyList()
        val mixedBody = mixedDeferred.await().body()
        val mix = mixedBody?.items ?: emptyList()
        return Pair(own, mix)
    }
}
