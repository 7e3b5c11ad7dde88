package com.raldano.management.ui.screens.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.FollowCreate

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserSearchViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(UserSearchUiState())
    val uiState: StateFlow<UserSearchUiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null

    init {
        search()
    }

    fun updateQuery(query: String) {
        _uiState.value = _uiState.value.copy(query = query)
    }

    fun search() {
        val query = _uiState.value.query.trim()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = apiService.getUsers(search = query.ifBlank { null })
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(users = response.body() ?: emptyList(), isLoading = false)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "搜索失败: ${response.message()}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "搜索失败: ${e.message}")
            }
        }
    }

    fun follow(userId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.followUser(FollowCreate(userId))
                if (response.isSuccessful) setFollowing(userId, true)
                else _uiState.value = _uiState.value.copy(error = "关注失败: ${response.message()}")
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "关注失败: ${e.message}")
            }
        }
    }

    fun unfollow(userId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.unfollowUser(userId)
                if (response.isSuccessful) setFollowing(userId, false)
                else _uiState.value = _uiState.value.copy(error = "取消关注失败: ${response.message()}")
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "取消关注失败: ${e.message}")
            }
        }
    }

    private fun setFollowing(userId: Int, following: Boolean) {
        _uiState.value = _uiState.value.copy(
            users = _uiState.value.users.map { if (it.id == userId) it.copy(is_following = following) else it }
        )
    }
}
