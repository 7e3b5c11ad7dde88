/*
 * Detects the moment fine loading switches from on to off by comparing a stored flag with the
 * current UI state. It must run again after each state change, because the flag it stores is what
 * the next run compares against.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Shows a snackbar once fine loading has finished with results, then remembers the loading flag.
internal class FineRecommendationsScreenFineRecommendationsScreenClosure3x1x1(
    private val prevFineLoading: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val uiState: State<ClothingRecommendationsUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stored true, now false with two outfits gives a snackbar. Stored false gives nothing, so
        // a state that was never seen loading never triggers it.
        if (prevFineLoading.value && !uiState.value.fineLoading && uiState.value.fineOutfits.isNotEmpty()) {
            snackbarHostState.showSnackbar("精细推荐已生成", duration = SnackbarDuration.Short)
        }
        // This runs only after showSnackbar returns, which suspends until the snackbar is
        // dismissed or times out. If the coroutine is cancelled first, the flag is not updated.
        prevFineLoading.value = uiState.value.fineLoading
    }
}
