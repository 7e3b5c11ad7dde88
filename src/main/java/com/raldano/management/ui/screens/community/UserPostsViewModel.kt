/*
 * Backs a screen showing one user's posts. loadUserPosts fetches up to 100 posts, sorts them
 * newest first and takes the author from the first post. It then looks up the viewer's own id and
 * whether the viewer follows that user, and publishes everything through one StateFlow.
 * followUser, unfollow and toggleLike call the API and, only on a successful response, patch the
 * current state with copy, so toggleLike relies on loadUserPosts having filled posts first.
 * Exceptions in these three actions are swallowed and leave state unchanged.
 */
package com.raldano.management.ui.screens.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.FollowCreate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserPostsViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Every update replaces the whole state value through copy, so collectors always see one
     * complete snapshot.
     */
    private val _uiState = MutableStateFlow(UserPostsUiState())
    val uiState: StateFlow<UserPostsUiState> = _uiState.asStateFlow()

    fun loadUserPosts(userId: Int) {
        viewModelScope.launch {
            // Clears any earlier error before the request, so a retry does not keep showing the
            // old message.
            _uiState.value = _uiState.value.copy(loading = true, error = null)

            try {
                // 加载该用户的帖子（最多 100 条）
                val response = apiService.getPosts(limit = 100, userId = userId)

                if (response.isSuccessful) {
                    // Compares the raw createdAt strings, so a null date becomes an empty string
                    // and ends up last in descending order.
                    val posts = (response.body() ?: emptyList())
                        .sortedByDescending { it.createdAt ?: "" }

                    // 获取用户信息（从第一条帖子获取）
                    val user = posts.firstOrNull()?.user

                    // 检查是否是自己的帖子和是否已关注
                    var currentUserId: Int? = null
                    var isFollowing = false
                    // This inner try keeps a profile or following failure from failing the whole
                    // load: posts still show, with currentUserId null and isFollowing false.
                    try {
                        val profileResponse = apiService.getUserProfile()
                        if (profileResponse.isSuccessful) {
                            currentUserId = profileResponse.body()?.user_id
                        }

                        val followingResponse = apiService.getFollowing()
                        if (followingResponse.isSuccessful) {
                            val followingList = followingResponse.body() ?: emptyList()
                            // Checks the viewed user's id, not the viewer's, against the list of
                            // people the viewer follows.
                            isFollowing = followingList.any { it.userId == userId }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }

                    _uiState.value = _uiState.value.copy(
                        posts = posts,
                        user = user,
                        currentUserId = currentUserId,
                        isFollowing = isFollowing,
                        loading = false
                    )
                } else {
                    // On a non-success response, earlier posts stay in state and only the HTTP
                    // message is shown.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载失败: ${response.message()}"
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

    fun followUser(targetUserId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.followUser(FollowCreate(targetUserId))
                if (response.isSuccessful) {
                    // The flag flips only after the server confirms, so a failed request leaves
                    // the button as it was.
                    _uiState.value = _uiState.value.copy(isFollowing = true)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun unfollow(targetUserId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.unfollowUser(targetUserId)
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(isFollowing = false)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun toggleLike(postId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.togglePostLike(postId)
                if (response.isSuccessful) {
                    val posts = _uiState.value.posts.map { post ->
                        if (post.id == postId) {
                            // Reads the reply as a loose map. If is_liked is missing, the local
                            // flag is flipped; if like_count is missing, the old count stays. For
                            // example, a liked post with 5 likes and a body lacking both fields
                            // becomes unliked with 5 likes.
                            val body = response.body()
                            val isLiked = body?.get("is_liked") as? Boolean ?: !post.isLiked
                            val likeCount = (body?.get("like_count") as? Number)?.toInt() ?: post.likeCount
                            post.copy(likeCount = likeCount, isLiked = isLiked)
                        } else post
                    }
                    // Only the post with the matching id is replaced; all other posts are kept as
                    // they were.
                    _uiState.value = _uiState.value.copy(posts = posts)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
