/*
 * Holds the profile tab's data in one state flow and exposes actions that call the API service
 * from viewModelScope coroutines. Screen-wide results such as profile, current user, unread count,
 * the loading and refreshing flags and error text go into UserProfileUiState by copying the
 * current value, so each update keeps the fields it does not touch. The avatar upload and the two
 * tests instead report back through success and error callbacks supplied by the caller. A null
 * response body never clears data already held; the previous value is kept.
 */
package com.raldano.management.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.AestheticTestInterpretRequest
import com.raldano.management.data.model.AestheticTestInterpretResponse
import com.raldano.management.data.model.AestheticTestPairResponse
import com.raldano.management.data.model.StylePersonality16Dto
import com.raldano.management.data.model.StyleQuizImageConfigDto
import com.raldano.management.data.model.StyleQuizTestRowDto
import com.raldano.management.data.model.UserProfileCreate
import com.raldano.management.data.model.UserUpdate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/** 我的页 ViewModel：画像、当前用户、未读数、头像与两个测试 */
@HiltViewModel
class UserProfileViewModel @Inject constructor(
    val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(UserProfileUiState())
    val uiState: StateFlow<UserProfileUiState> = _uiState.asStateFlow()

    fun loadProfile() {
        viewModelScope.launch {
            // Clears the previous error when loading starts, so the screen does not show an old
            // failure during the new request.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val profile = apiService.getUserProfile()
                // Runs only after the profile call has returned; if either call throws, the catch
                // branch below handles it.
                val user = apiService.getCurrentUser()
                // Only the profile response decides the error text; a failed user request just
                // leaves currentUser as it was.
                _uiState.value = _uiState.value.copy(
                    profile = profile.body() ?: _uiState.value.profile,
                    currentUser = user.body() ?: _uiState.value.currentUser,
                    loading = false,
                    error = if (profile.isSuccessful) null else "加载画像失败: ${profile.message()}"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loading = false, error = e.message ?: "网络错误")
            }
            // Reached after success and failure alike, so the unread badge is fetched again after
            // every load attempt, in its own coroutine.
            loadUnreadCount()
        }
    }

    fun loadUnreadCount() {
        viewModelScope.launch {
            try {
                val response = apiService.getUnreadMessageCount()
                // Failures are swallowed and a null body changes nothing, so the badge keeps its
                // last count.
                response.body()?.let { _uiState.value = _uiState.value.copy(unreadMessageCount = it.unreadCount) }
            } catch (_: Exception) { }
        }
    }

    fun refreshProfile() {
        viewModelScope.launch {
            // Sets refreshing instead of loading, so a refresh can be shown apart from the first
            // load.
            _uiState.value = _uiState.value.copy(refreshing = true, error = null)
            try {
                val response = apiService.refreshUserProfile()
                _uiState.value = _uiState.value.copy(
                    profile = response.body() ?: _uiState.value.profile,
                    error = if (response.isSuccessful) null else "刷新画像失败: ${response.message()}"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message ?: "网络错误")
            }
            // Placed after the try/catch so the flag is reset whether the request succeeded,
            // failed or threw.
            _uiState.value = _uiState.value.copy(refreshing = false)
        }
    }

    fun updateProfile(profile: UserProfileCreate) {
        viewModelScope.launch {
            try {
                // Unlike loadProfile, this sets no loading flag; only profile and error change.
                val response = apiService.createOrUpdateUserProfile(profile)
                _uiState.value = _uiState.value.copy(
                    profile = response.body() ?: _uiState.value.profile,
                    error = if (response.isSuccessful) null else "保存失败: ${response.message()}"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message ?: "网络错误")
            }
        }
    }

    fun updateUser(nickname: String?, signature: String?, onSuccess: () -> Unit = UserProfileViewModelUpdateUserClosure) {
        viewModelScope.launch {
            try {
                val response = apiService.updateCurrentUser(UserUpdate(nickname, signature))
                val user = response.body()
                // Needs both a successful status and a body; a 2xx reply with an empty body counts
                // as a failure, and onSuccess is not called.
                if (response.isSuccessful && user != null) {
                    _uiState.value = _uiState.value.copy(currentUser = user, error = null)
                    onSuccess()
                } else {
                    _uiState.value = _uiState.value.copy(error = "保存失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message ?: "网络错误")
            }
        }
    }

    fun uploadAvatar(part: MultipartBody.Part, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.uploadAvatar(part)
                if (!response.isSuccessful) {
                    // Prefers the server's error body text and falls back to the HTTP status
                    // message when there is none.
                    onError(response.errorBody()?.string() ?: response.message())
                    return@launch
                }
                // After a successful upload the current user is fetched again so the new avatar
                // can show; an exception from this second call also reaches onError.
                apiService.getCurrentUser().body()?.let { _uiState.value = _uiState.value.copy(currentUser = it) }
            } catch (e: Exception) {
                onError(e.message ?: "网络错误")
            }
        }
    }

    fun fetchAestheticTestPair(
        excludeIds: List<Int>,
        onSuccess: (AestheticTestPairResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // The coroutine body is the closure instance, which receives the exclusion list, both
        // callbacks and this view model.
        viewModelScope.launch(block = UserProfileViewModelFetchAestheticTestPairClosure(excludeIds, onError, this, onSuccess))
    }

    /**
     * False when both sides point at the same clothingId, for example left 7 and right 7.
     */
    fun isDistinctAestheticTestPair(pair: AestheticTestPairResponse): Boolean =
        pair.left.clothingId != pair.right.clothingId

    fun interpretAestheticTest(
        styles: List<String>,
        onSuccess: (AestheticTestInterpretResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.postAestheticTestInterpret(AestheticTestInterpretRequest(styles))
                val body = response.body()
                if (response.isSuccessful && body != null) onSuccess(body)
                else onError(response.errorBody()?.string() ?: response.message())
            } catch (e: Exception) {
                onError(e.message ?: "网络错误")
            }
        }
    }

    fun loadStyleQuizContent(
        onSuccess: (List<StyleQuizTestRowDto>, List<StylePersonality16Dto>, StyleQuizImageConfigDto) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The three requests run one after another, not in parallel, and any exception
                // skips the rest.
                val tests = apiService.getStyleQuizPersonalityTests()
                val types = apiService.getStyleQuizPersonality16Types()
                val cfg = apiService.getStyleQuizImageConfig()
                val t = tests.body()
                val p = types.body()
                val c = cfg.body()
                if (t != null && p != null && c != null) onSuccess(t, p, c)
                else onError(listOf(tests, types, cfg).first { !it.isSuccessful || it.body() == null }.message().ifBlank { "加载失败" })
            } catch (e: Exception) {
                onError(e.message ?: "网络错误")
            }
        }
    }
}
