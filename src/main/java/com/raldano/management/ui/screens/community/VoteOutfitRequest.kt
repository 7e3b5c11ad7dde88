/*
 * Sends a vote between two outfits to the API and calls onSuccess only when the response succeeds;
 * any failure is written as an error into the shared UI state.
 */
package com.raldano.management.ui.screens.community

suspend fun CommunityViewModel.voteOutfitRequest(
    outfit1Id: Int,
    outfit2Id: Int,
    votedOutfitId: Int,
    onSuccess: () -> Unit
) {
    try {
        val votePayload = mapOf(
            "outfit1_id" to outfit1Id,
            "outfit2_id" to outfit2Id,
            "voted_outfit_id" to votedOutfitId
        )
        val response = apiService.voteOutfit(votePayload)
        if (response.isSuccessful) {
            onSuccess()
        } else {
            // Failed responses and thrown exceptions both keep the rest of the state and change
            // only error.
            _uiState.value = _uiState.value.copy(
                error = "投票失败: ${response.message()}"
            )
        }
    } catch (e: Exception) {
        _uiState.value = _uiState.value.copy(
            error = "投票失败: ${e.message}"
        )
    }
}
