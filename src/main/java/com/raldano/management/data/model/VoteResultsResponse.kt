/*
 * Wraps a list of vote results, each comparing two outfits.
 */
package com.raldano.management.data.model

data class VoteResultsResponse(
    val results: List<VoteResult>
)
