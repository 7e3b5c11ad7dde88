/*
 * Holds an immutable snapshot of a post detail screen. post and outfitRatingStats stay null until
 * loaded, clothingRatingStats maps an Int key to per-clothing stats, and complaintSuccess stays
 * null until a complaint result arrives.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post
import com.raldano.management.data.model.PostClothingRatingStats
import com.raldano.management.data.model.PostComment
import com.raldano.management.data.model.PostOutfitRatingStats

data class PostDetailUiState(
    val post: Post? = null,
    val comments: List<PostComment> = emptyList(),
    val outfitRatingStats: PostOutfitRatingStats? = null,
    val clothingRatingStats: Map<Int, PostClothingRatingStats> = emptyMap(),
    val loading: Boolean = false,
    val error: String? = null,
    val currentUserId: Int? = null,
    val complaintSuccess: Boolean? = null
)
