/*
 * Supplies LazyColumn content that emits one VoteResultCard for each result in the observed UI
 * state.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

internal class ResultsLazyColumnContent(
    private val uiState: State<VoteResultsUiState>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lc: LazyListScope) {
        // The state is read on each invoke, so every call lists the current results.
        val results = uiState.value.results
        lc.items(results) { result -> VoteResultCard(result) }
    }
}
