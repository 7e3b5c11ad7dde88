/*
 * One outfit's vote count, percentage share and items within a vote result.
 */
package com.raldano.management.data.model

data class VoteOutfitInfo(
    val id: Int,
    val name: String,
    val votes: Int,
    val percentage: Double,
    val items: List<SmartOutfitItem>
)
