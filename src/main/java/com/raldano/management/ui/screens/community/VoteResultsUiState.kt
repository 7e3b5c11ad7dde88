/*
 * Holds one immutable snapshot of the vote results screen: results, sort settings, loading flag
 * and error text.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.VoteResult

data class VoteResultsUiState(
    val results: List<VoteResult> = emptyList(),
    val sortBy: String = "total_votes",
    val sortOrder: String = "desc",
    val isLoading: Boolean = false,
    val error: String? = null
)
