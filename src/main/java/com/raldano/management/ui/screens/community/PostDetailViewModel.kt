/*
 * Drives a post detail screen by holding one immutable PostDetailUiState in a StateFlow and
 * replacing it through copy on every change. loadPostDetail fetches the current user, the post and
 * its comments in sequence, then launches a separate coroutine that fills per-outfit and
 * per-clothing rating statistics. Rating, liking, commenting and unfreeze requests call
 * loadPostDetail again on success, so the screen is rebuilt from server data rather than patched
 * locally. Complaint calls only set complaintSuccess or errorMessage, and clearComplaintSuccess
 * resets the flag afterwards.
 */
package com.raldano.management.ui.screens.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Post
import com.raldano.management.data.model.PostCommentCreate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every public action launches its own coroutine in viewModelScope, so calls return immediately
 * and are cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class PostDetailViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {
    /**
     * Writers always read the latest value and copy it, so fields not named in a copy carry over
     * unchanged into each new state.
     */
    internal val _uiState = MutableStateFlow(PostDetailUiState())
    val uiState: StateFlow<PostDetailUiState> = _uiState.asStateFlow()

    /**
     * Post and comments must both succeed for content to be shown; if either fails, one error
     * message is set and the previously loaded post stays in state.
     */
    fun loadPostDetail(postId: Int) {
        viewModelScope.launch {
            // Clearing complaintSuccess here means any reload triggered by another action also
            // drops a pending complaint confirmation.
            _uiState.value = _uiState.value.copy(loading = true, error = null, complaintSuccess = null)
            try {
                // 获取当前用户
                val userResponse = apiService.getCurrentUser()

                val postResponse = apiService.getPostDetail(postId)
                val commentsResponse = apiService.getPostComments(postId)

                // Null when the user call fails or has no body; it is still stored in both
                // branches below so the screen has the current id.
                val currentUserId = userResponse.body()?.id

                if (postResponse.isSuccessful && commentsResponse.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        post = postResponse.body(),
                        comments = commentsResponse.body() ?: emptyList(),
                        loading = false,
                        currentUserId = currentUserId
                    )

                    // 加载评分统计
                    postResponse.body()?.let { post ->
                        loadRatingStats(postId, post)
                    }
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "加载帖子详情失败",
                        loading = false,
                        currentUserId = currentUserId
                    )
                }
            } catch (e: Exception) {
                // Unlike the non-success branch, this one keeps whatever currentUserId the
                // previous state held.
                _uiState.value = _uiState.value.copy(
                    error = "加载帖子详情失败: ${e.message}",
                    loading = false
                )
            }
        }
    }

    /**
     * Runs the rating-stats loader in its own coroutine, so the detail load does not wait for it.
     */
    private fun loadRatingStats(postId: Int, post: Post) {
        viewModelScope.launch { loadRatingStats(post, postId) }
    }

    /**
     * The rating is sent as-is under the key "rating", with no range check in this method.
     */
    fun rateOutfit(postId: Int, outfitId: Int, rating: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.ratePostOutfit(postId, outfitId, mapOf("rating" to rating))
                if (response.isSuccessful) {
                    // loadPostDetail launches its own coroutine, so this one finishes without
                    // waiting for the reload, which also refreshes the rating statistics.
                    loadPostDetail(postId)
                }
            } catch (e: Exception) {
                // 静默失败
            }
        }
    }

    /**
     * Same flow as rateOutfit for one clothing item; non-success responses and exceptions leave
     * the state unchanged.
     */
    fun rateClothing(postId: Int, clothingId: Int, rating: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.ratePostClothing(postId, clothingId, mapOf("rating" to rating))
                if (response.isSuccessful) {
                    loadPostDetail(postId)
                }
            } catch (e: Exception) {
                // 静默失败
            }
        }
    }

    /**
     * On failure the message comes from the HTTP status message or the exception; isLoading is not
     * touched here.
     */
    fun addComment(postId: Int, content: String) {
        viewModelScope.launch {
            try {
                val response = apiService.createPostComment(postId, PostCommentCreate(content))
                if (response.isSuccessful) {
                    loadPostDetail(postId)
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "评论失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "评论失败: ${e.message}"
                )
            }
        }
    }

    /**
     * A non-success response is ignored with no message; only an exception surfaces an error.
     */
    fun toggleLike(postId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.togglePostLike(postId)
                if (response.isSuccessful) {
                    loadPostDetail(postId)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "点赞失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 提交帖子投诉
     */
    fun submitPostComplaint(postId: Int, content: String) {
        viewModelScope.launch {
            // Resetting both fields first means a repeated complaint yields a fresh success or
            // error even if the earlier result was never cleared.
            _uiState.value = _uiState.value.copy(error = null, complaintSuccess = null)
            try {
                val response = apiService.createPostComplaint(postId, mapOf("content" to content))
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        complaintSuccess = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "投诉提交失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "投诉提交失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 提交评论投诉
     */
    fun submitCommentComplaint(commentId: Int, content: String) {
        viewModelScope.launch {
            // Same sequence as the post complaint but keyed by commentId; no reload follows on
            // success.
            _uiState.value = _uiState.value.copy(error = null, complaintSuccess = null)
            try {
                val response = apiService.createCommentComplaint(commentId, mapOf("content" to content))
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        complaintSuccess = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "投诉提交失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "投诉提交失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 申请解冻帖子
     */
    fun requestPostUnfreeze(postId: Int) {
        viewModelScope.launch {
            // complaintSuccess is left as it is here, though the reload on success clears it.
            _uiState.value = _uiState.value.copy(error = null)
            try {
                val response = apiService.requestPostUnfreeze(postId)
                if (response.isSuccessful) {
                    // 刷新帖子详情
                    loadPostDetail(postId)
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "申请失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "申请失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 清除投诉成功状态
     */
    fun clearComplaintSuccess() {
        // Returns the flag to null so the next complaint result starts from a neutral state.
        _uiState.value = _uiState.value.copy(complaintSuccess = null)
    }
}
