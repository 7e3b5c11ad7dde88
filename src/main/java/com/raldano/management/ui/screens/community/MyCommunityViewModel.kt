/*
 * Loads the signed-in user's own posts and lets the screen like or delete them, publishing every
 * outcome through one state flow. Loading first fetches the current user, then that user's posts
 * by author id. Liking patches one post in place from the server reply, and deleting triggers a
 * full reload. Every update goes through copy, so each step changes only the fields it names.
 */
package com.raldano.management.ui.screens.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyCommunityViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyCommunityUiState())
    val uiState: StateFlow<MyCommunityUiState> = _uiState.asStateFlow()

    fun loadMyPosts() {
        viewModelScope.launch {
            // Clearing the error here matters because the success branch below never resets it, so
            // a message from an earlier failure would otherwise survive a good load.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val userResponse = apiService.getCurrentUser()
                if (!userResponse.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "获取用户信息失败: ${userResponse.message()}"
                    )
                    return@launch
                }
                val user = userResponse.body()
                if (user == null) {
                    _uiState.value = _uiState.value.copy(loading = false, error = "无法获取用户信息")
                    return@launch
                }

                // Only a single page of at most 100 posts is requested; no further pages are
                // fetched.
                val postsResponse = apiService.getPosts(
                    limit = 100,
                    userId = user.id
                )
                if (postsResponse.isSuccessful) {
                    // A successful reply with a null body is shown as an empty list, not an error.
                    _uiState.value = _uiState.value.copy(
                        posts = postsResponse.body() ?: emptyList(),
                        currentUser = user,
                        loading = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载失败: ${postsResponse.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载失败: ${e.message}"
                )
            }
        }
    }

    fun toggleLike(postId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.togglePostLike(postId)
                // A non-successful reply leaves the state untouched and sets no error.
                if (response.isSuccessful) {
                    val body = response.body()
                    val currentPosts = _uiState.value.posts
                    val updatedPosts = currentPosts.map { post ->
                        if (post.id == postId) {
                            // Server values win when present and of the expected type; otherwise
                            // the like flag flips locally and the count stays. Example: a liked
                            // post with 5 likes and a reply lacking both keys becomes unliked with
                            // 5 likes.
                            post.copy(
                                isLiked = body?.get("is_liked") as? Boolean ?: !post.isLiked,
                                likeCount = (body?.get("like_count") as? Number)?.toInt()
                                    ?: post.likeCount
                            )
                        } else post
                    }
                    _uiState.value = _uiState.value.copy(posts = updatedPosts)
                }
            } catch (e: Exception) {
                // Only the error changes here; the posts and the loading flag keep their values.
                _uiState.value = _uiState.value.copy(error = "点赞失败: ${e.message}")
            }
        }
    }

    fun deletePost(postId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.deletePost(postId)
                if (response.isSuccessful) {
                    // Reloads the whole list instead of removing the post locally, which also
                    // fetches the user again and clears any earlier error.
                    loadMyPosts()
                } else {
                    _uiState.value = _uiState.value.copy(error = "删除失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "删除失败: ${e.message}")
            }
        }
    }
}
