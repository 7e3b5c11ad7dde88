/*
 * Refreshes the detail screen's state for one clothing id by optionally bumping its stored image
 * cache key, marking the state as loading, fetching the item from the API, and then writing either
 * the item or an error message back into viewModel._uiState. Every state write copies the current
 * value, so unrelated fields survive each step.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.util.ClothingImageCacheBust
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a clothing item into the view model's UI state, optionally bumping its image cache key first.
 */
internal class ClothingDetailViewModelLoadClothingClosure(
    private val bumpImageRefresh: Boolean,
    private val viewModel: ClothingDetailViewModel,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (bumpImageRefresh) {
            // The bump happens before the fetch, so the key read back in the success branch
            // already includes the new value.
            ClothingImageCacheBust.bump(viewModel.context, id)
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, errorMessage = null)

        try {
            val response = viewModel.apiService.getClothing(id)
            if (response.isSuccessful) {
                response.body()?.let { clothing ->
                    // Keep the newest refresh key so a cached image is never reused after a bump
                    val key = maxOf(
                        ClothingImageCacheBust.get(viewModel.context, id),
                        viewModel._uiState.value.imageRefreshKey
                    )
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        clothing = clothing,
                        isLoading = false,
                        imageRefreshKey = key
                    )
                }
            } else {
                // If the HTTP message is blank, the fixed failure text is shown instead.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    errorMessage = response.message().ifBlank { "加载失败" }
                )
            }
        } catch (e: Exception) {
            // Any exception from the request ends loading and shows the exception message after
            // the fixed prefix.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                errorMessage = "加载失败: ${e.message}"
            )
        }
    }
}
