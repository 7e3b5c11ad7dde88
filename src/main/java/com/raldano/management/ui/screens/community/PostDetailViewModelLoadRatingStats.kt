/*
 * Loads a post's rating statistics into the view model's UI state. It first fetches the outfit
 * stats when the post has an outfitId, then makes one request per clothing item, keyed by clothing
 * id. Each step writes a fresh copy of the state, so the outfit field can update even if the
 * clothing step fails.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post
import com.raldano.management.data.model.PostClothingRatingStats

internal suspend fun PostDetailViewModel.loadRatingStats(post: Post, postId: Int) {
        try {
            // 加载搭配评分统计
            if (post.outfitId != null) {
                val outfitStatsResponse = apiService.getPostOutfitRatingStats(postId, post.outfitId)
                if (outfitStatsResponse.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        outfitRatingStats = outfitStatsResponse.body()
                    )
                }
            }
            
            // 加载衣物评分统计
            val outfit = post.outfit
            val clothingItems = outfit?.clothingItems
            // With no outfit or no items, this list is empty and the state still gets an empty
            // map.
            val clothingIds = clothingItems?.map { it.clothing.id } ?: emptyList()
            
            val clothingStatsMap = mutableMapOf<Int, PostClothingRatingStats>()
            clothingIds.forEach { clothingId ->
                try {
                    val statsResponse = apiService.getPostClothingRatingStats(postId, clothingId)
                    if (statsResponse.isSuccessful && statsResponse.body() != null) {
                        clothingStatsMap[clothingId] = statsResponse.body()!!
                    }
                } catch (e: Exception) {
                    // 忽略单个衣物的评分统计加载失败
                }
            }
            
            _uiState.value = _uiState.value.copy(
                clothingRatingStats = clothingStatsMap
            )
            
        } catch (e: Exception) {
            // 评分统计加载失败时忽略
        }
    }
