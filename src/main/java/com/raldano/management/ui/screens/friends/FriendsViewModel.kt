package com.raldano.management.ui.screens.friends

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
class FriendsViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(FriendsUiState())
    val uiState: StateFlow<FriendsUiState> = _uiState.asStateFlow()

    init {
        loadFollows()
    }

    fun loadFollows() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val followingResponse = apiService.getFollowing()
                val followersResponse = apiService.getFollowers()
                if (followingResponse.isSuccessful && followersResponse.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        following = followingResponse.body() ?: emptyList(),
                        followers = followersResponse.body() ?: emptyList(),
                        loading = false
                    )
                } else {
                    val failed = if (followingResponse.isSuccessful) followersResponse else followingResponse
                    _uiState.value = _uiState.value.copy(loading = false, error = "加载失败: ${failed.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loading = false, error = "加载失败: ${e.message}")
            }
        }
    }

    fun setSelectedTab(tab: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    fun unfollow(userId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.unfollowUser(userId)
                if (response.isSuccessful) loadFollows()
                else _uiState.value = _uiState.value.copy(error = "取消关注失败: ${response.message()}")
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "取消关注失败: ${e.message}")
            }
        }
    }

    fun followBack(userId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.followUser(FollowCreate(userId))
                if (response.isSuccessful) loadFollows()
                else _uiState.value = _uiState.value.copy(error = "关注失败: ${response.message()}")
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "关注失败: ${e.message}")
            }
        }
    }
}
