/*
 * Two outfits from one vote with their total votes; SerializedName binds snake_case JSON keys to
 * camelCase properties.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class VoteResult(
    val id: Int,
    val outfit1: VoteOutfitInfo,
    val outfit2: VoteOutfitInfo,
    @SerializedName("total_votes")
    val totalVotes: Int,
    @SerializedName("created_at")
    val createdAt: String
)
