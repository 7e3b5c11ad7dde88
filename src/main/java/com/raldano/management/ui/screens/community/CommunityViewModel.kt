/*
 * Holds the community screen's state in one StateFlow that screens observe, and fills it from
 * ApiService calls. Each public action launches a coroutine in viewModelScope, makes its request,
 * and writes a new copy of the state. Posts loading keeps its job so that a newer load cancels an
 * older one, and createPost reloads posts after it succeeds. loadAllClothing only walks wardrobes
 * that are already in the state, so loadWardrobes must finish first. Failures go into the error
 * text, except for outfits, wardrobes, friends and notifications, which fail silently.
 */
package com.raldano.management.ui.screens.community

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.PostCreate
import com.raldano.management.util.getDisplayName

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class CommunityViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * Every update replaces the whole state with a copy of the current value in which only the
     * named fields change.
     */
    internal val _uiState = MutableStateFlow(CommunityUiState())
    val uiState: StateFlow<CommunityUiState> = _uiState.asStateFlow()

    /**
     * Only loadPosts uses this field. It holds the posts request in flight so that the next call
     * can cancel it.
     */
    private var loadPostsJob: Job? = null

    fun loadPosts() {
        // Cancelling first means a slow response, for example one for the previous filter, cannot
        // overwrite the posts of a newer request.
        loadPostsJob?.cancel()
        loadPostsJob = viewModelScope.launch {
            // Each load clears any earlier error, so a stale message does not outlive a new
            // attempt.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                // The mode is read when the coroutine runs. Any value other than "following" sends
                // followOnly = false.
                val followingOnly = _uiState.value.filterMode == "following"
                // Only the first page is fetched (skip 0, limit 20), and no later pages are
                // requested.
                val response = apiService.getPosts(
                    skip = 0,
                    limit = 20,
                    followOnly = followingOnly
                )
                if (response.isSuccessful) {
                    // A null body counts as an empty list. The result is ordered by descending
                    // createdAt, whatever order the server used.
                    val sorted = (response.body() ?: emptyList())
                        .sortedByDescending { it.createdAt }
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        posts = sorted
                    )
                } else {
                    // The old posts are kept on failure, so the list shown stays the same and the
                    // error sits beside it.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载动态失败: ${response.message()}"
                    )
                }
            } catch (e: CancellationException) {
                // Rethrowing stops a load cancelled by a newer call from being reported as an
                // error by the generic catch below.
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载动态失败: ${e.message}"
                )
            }
        }
    }

    // 过滤模式："following" 时仅加载关注的动态
    fun setFilterMode(mode: String) {
        // The filter mode is written before loadPosts runs, so the new request reads the new mode.
        _uiState.value = _uiState.value.copy(filterMode = mode)
        loadPosts()
    }

    // 搜索：仅保存输入，不触发网络请求
    fun setSearchQuery(query: String) {
        _uiState.value = _uiState.value.copy(searchQuery = query)
    }

    fun loadOutfits() {
        // On failure or a non-success response, outfits stay unchanged and no error is set.
        viewModelScope.launch {
            try {
                val response = apiService.getOutfits()
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        outfits = response.body() ?: emptyList()
                    )
                }
            } catch (e: Exception) {
                // 静默失败，不显示错误消息
            }
        }
    }

    // 衣橱列表与好友
    fun loadWardrobes() {
        viewModelScope.launch {
            try {
                val resp = apiService.getWardrobes()
                if (resp.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        wardrobes = resp.body() ?: emptyList()
                    )
                }
            } catch (_: Exception) {}
        }
    }

    fun loadFriends() {
        viewModelScope.launch {
            try {
                val resp = apiService.getFriends()
                if (resp.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        friends = resp.body() ?: emptyList()
                    )
                }
            } catch (_: Exception) {}
        }
    }

    fun loadFriendNotifications() {
        viewModelScope.launch {
            try {
                val resp = apiService.getFriendNotifications()
                if (resp.isSuccessful) {
                    // Unlike the other lists, this field takes the body as-is, so a missing body
                    // stores null rather than an empty list.
                    _uiState.value = _uiState.value.copy(friendNotifications = resp.body())
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * All three loads run as independent coroutines with no fixed order, and outfits and wardrobes
     * are not refreshed here.
     */
    fun refreshAll() {
        loadPosts()
        loadFriends()
        loadFriendNotifications()
    }

    // 从所有衣橱收集带图片的衣物，供发布动态时选择
    fun loadAllClothing() {
        viewModelScope.launch {
            // Wardrobes are read from the state as they stand now. If loadWardrobes has not
            // finished, there is nothing to walk and allClothing becomes empty.
            _uiState.value = _uiState.value.copy(loadingClothing = true)
            try {
                val items = mutableListOf<ClothingItemForPost>()
                // 遍历所有衣橱，收集衣物
                for (w in _uiState.value.wardrobes) {
                    // Details are fetched one wardrobe at a time. A wardrobe whose request throws
                    // is skipped, and the rest are still collected.
                    try {
                        val detail = apiService.getWardrobeDetail(w.id)
                        if (detail.isSuccessful) {
                            detail.body()?.clothing_items?.forEach { ci ->
                                val clothing = ci.clothing
                                if (clothing != null) {
                                    // 选择该衣物的首图
                                    val imgs = clothing.images
                                    // Images are split on ";" and the first piece is trimmed, so
                                    // "a.jpg; b.jpg" gives "a.jpg". Null or blank images give "".
                                    // An entry such as ";b.jpg" also gives "" and is skipped by
                                    // the check below.
                                    val coverUrl = if (!imgs.isNullOrBlank()) imgs.split(";").firstOrNull()?.trim().orEmpty() else ""
                                    if (coverUrl.isNotBlank()) {
                                        items.add(
                                            ClothingItemForPost(
                                                id = clothing.id,
                                                name = clothing.getDisplayName(),
                                                image = coverUrl,
                                                wardrobeName = w.name
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) { /* ignore single wardrobe failure */ }
                }
                // The collected list replaces allClothing entirely rather than adding to it.
                _uiState.value = _uiState.value.copy(
                    allClothing = items,
                    loadingClothing = false
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loadingClothing = false,
                    error = "加载服装列表失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Runs inside the caller's coroutine. It returns the uploaded URLs, or null when no image
     * could be prepared, when the request fails, or when the body is missing. uploadingImages is
     * cleared on every path.
     */
    suspend fun uploadImages(imageUris: List<Uri>, context: Context): List<String>? {
        return try {
            _uiState.value = _uiState.value.copy(uploadingImages = true)
            // Images whose part cannot be built are dropped, so the upload goes ahead with the
            // rest. For example, 3 picked images with 1 unreadable results in 2 uploaded.
            val multipartList = imageUris.mapNotNull { uri ->
                if (uri.scheme == "content") {
                    try {
                        // Read permission is granted to the app's own package for content URIs
                        // only. If the grant throws, the image is still attempted.
                        context.grantUriPermission(
                            context.packageName,
                            uri,
                            android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    } catch (_: Exception) {}
                }
                createImageMultipartBody(uri, context)
            }
            
            // This early return sits inside the try, so the flag has to be reset here.
            if (multipartList.isEmpty()) {
                _uiState.value = _uiState.value.copy(uploadingImages = false)
                return null
            }

            val response = apiService.uploadImages(multipartList)
            if (response.isSuccessful) {
                _uiState.value = _uiState.value.copy(uploadingImages = false)
                // The flag is cleared before the URLs are read, so a success with an empty body
                // still ends the upload state and yields null.
                response.body()?.urls
            } else {
                _uiState.value = _uiState.value.copy(
                    uploadingImages = false,
                    error = "上传图片失败: ${response.message()}"
                )
                null
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                uploadingImages = false,
                error = "上传图片失败: ${e.message}"
            )
            null
        }
    }

    /**
     * Copies the picked image into a cache file and builds the multipart body from its bytes.
     * Returns null when the stream cannot be opened, the copy is empty, or reading fails; callers
     * drop that image.
     */
    private fun createImageMultipartBody(uri: Uri, context: Context): MultipartBody.Part? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: return null
            // Each copy gets its own unique file name. The file is removed from the cache dir
            // after building the body.
            val tempFile = File.createTempFile("temp_", ".jpg", context.cacheDir)
            try {
                tempFile.outputStream().use { output ->
                    inputStream.use { input ->
                        input.copyTo(output)
                    }
                }
            } finally {
                // The use block already closes the stream. This close covers the case where
                // tempFile.outputStream() throws before that block starts.
                inputStream.close()
            }
            // An empty copy is removed at once, so nothing is left behind in the cache for it.
            if (!tempFile.exists() || tempFile.length() == 0L) {
                tempFile.delete()
                return null
            }
            // The whole image is read into memory, so the file can be deleted before the part is
            // built.
            val requestFile = tempFile.readBytes().toRequestBody("image/*".toMediaType())
            tempFile.delete()
            // Every part uses the form field name "files" and the temp file's name, which is only
            // a string once the file is gone.
            MultipartBody.Part.createFormData("files", tempFile.name, requestFile)
        } catch (e: SecurityException) {
            // URI 读取权限不足时返回 null，由上层忽略该图片
            Log.e("CommunityVM", "读图权限不足: $uri", e)
            null
        } catch (e: Exception) {
            // Any other I/O error is logged and the image is dropped, in the same way as the
            // permission case.
            Log.e("CommunityVM", "创建上传 Part 失败: $uri", e)
            null
        }
    }

    /**
     * onSuccess runs only when the request succeeds, and a failure sets the error without calling
     * it.
     */
    fun createPost(post: PostCreate, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.createPost(post)
                if (response.isSuccessful) {
                    // loadPosts only launches its job, so onSuccess runs before the reload has
                    // finished. The reload also cancels any posts load already in flight.
                    loadPosts()
                    onSuccess()
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "发布动态失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "发布动态失败: ${e.message}"
                )
            }
        }
    }

    fun toggleLike(postId: Int) {
        viewModelScope.launch {
            try {
                // A non-success response leaves the posts unchanged and sets no error. Only
                // exceptions are reported.
                val response = apiService.togglePostLike(postId)
                if (response.isSuccessful) {
                    // Update the post's like status
                    val currentPosts = _uiState.value.posts
                    // Posts are read after the response arrives, so a list replaced in the
                    // meantime is the one updated. If the id is not in that list, nothing changes.
                    val updatedPosts = currentPosts.map { post ->
                        if (post.id == postId) {
                            // 优先使用后端返回数据同步 like_count / is_liked
                            val body = response.body()
                            // Server values win, and local values are the fallback. With isLiked
                            // false and likeCount 3, a body of {"is_liked":true,"like_count":4}
                            // gives true and 4, while a null body gives true and 3.
                            val isLiked = (body?.get("is_liked") as? Boolean) ?: !post.isLiked
                            // Casting to Number accepts integer or floating values, and toInt
                            // truncates them.
                            val likeCountAny = body?.get("like_count") as? Number
                            val newLikeCount = likeCountAny?.toInt() ?: post.likeCount
                            post.copy(
                                isLiked = isLiked,
                                likeCount = newLikeCount
                            )
                        } else {
                            post
                        }
                    }
                    _uiState.value = _uiState.value.copy(posts = updatedPosts)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "点赞失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 穿搭PK投票
     */
    fun voteOutfit(
        outfit1Id: Int,
        outfit2Id: Int,
        votedOutfitId: Int,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The three ids are sent as a plain map under snake_case keys.
                val voteRequest = mapOf(
                    "outfit1_id" to outfit1Id,
                    "outfit2_id" to outfit2Id,
                    "voted_outfit_id" to votedOutfitId
                )
                val response = apiService.voteOutfit(voteRequest)
                if (response.isSuccessful) {
                    // On success the state is left untouched, and only the callback reports the
                    // result.
                    onSuccess()
                } else {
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
    }
}
