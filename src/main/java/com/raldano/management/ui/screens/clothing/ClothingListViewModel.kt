/*
 * Holds the clothing list screen state and the server calls behind it. Each load cancels the
 * previous one, marks the state as loading, fetches the first 100 items, then narrows them on the
 * client by multi-select style tags and the four aesthetic axes before publishing them to uiState.
 * The wardrobe and delete helpers are suspend functions that turn failures into an empty list,
 * null, false or a message instead of throwing, so callers must run them in a coroutine. Batch
 * delete runs in viewModelScope and reports its counts through a callback.
 */
package com.raldano.management.ui.screens.clothing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeClothingAdd
import com.raldano.management.data.model.WardrobeCreate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ClothingListViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    internal val _uiState = MutableStateFlow(ClothingListUiState())
    val uiState: StateFlow<ClothingListUiState> = _uiState.asStateFlow()

    /**
     * Only the most recent load is kept, so cancelling it stops an older response from overwriting
     * the state for newer filters.
     */
    private var loadJob: Job? = null

    /** 使用当前筛选条件再次加载列表 */
    fun loadClothing() {
        // Reuses the filters already in state, so a refresh keeps the current filtering.
        loadClothingWithFilters(_uiState.value.filters)
    }

    /** 按指定筛选条件加载衣物；筛选字段为 style_tags 时按分号分割多选求与 */
    fun loadClothingWithFilters(filters: ClothingFilters) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The filters are stored before the request, so a later loadClothing after a failure
            // retries with the same filters.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null, filters = filters)
            try {
                // A blank or whitespace-only search is sent as null rather than as text.
                val searchVal = if (filters.search.isNotBlank()) filters.search else null
                val response = apiService.getClothingList(
                    skip = 0,
                    limit = 100,
                    search = searchVal,
                    clothing_type = filters.clothing_type,
                    brand = filters.brand,
                    suitable_gender = filters.suitable_gender,
                    field = filters.field,
                    value = filters.value,
                    sort_by = filters.sort_by,
                    order = filters.order
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    val list = body?.items ?: emptyList()
                    // 风格标签多选时：客户端做「与」过滤，只保留包含所有选中风格的衣物
                    val tagsList = filters.value?.split(";")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()
                    val finalList = if (filters.field == "style_tags" && tagsList.size > 1) {
                        list.filter { clothing ->
                            val tags = clothing.style_tags ?: ""
                            // The match is a substring check on the raw tag string, and a null
                            // style_tags counts as empty, so untagged items are dropped whenever
                            // two or more tags are chosen.
                            tagsList.all { tag -> tags.contains(tag) }
                        }
                    } else list
                    _uiState.value = _uiState.value.copy(
                        // 审美四轴只在客户端过滤
                        clothingList = finalList.filter { AestheticFilterUtils.matchesAllAestheticFilters(it, filters.aesthetic_visual, filters.aesthetic_warm_cool, filters.aesthetic_structure, filters.aesthetic_trend) },
                        isLoading = false
                    )
                } else {
                    // Falls back to the default text when the response carries no status message.
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = response.message().ifBlank { "加载失败" })
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a superseded load ends quietly instead of
                // writing an error over the newer load's state.
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "加载失败: ${e.message}")
            }
        }
    }

    /**
     * Identical to calling loadClothingWithFilters directly.
     */
    fun updateFilters(filters: ClothingFilters) {
        loadClothingWithFilters(filters)
    }

    /** 获取衣橱列表 */
    suspend fun loadWardrobes(): List<Wardrobe> {
        return try {
            val response = apiService.getWardrobes()
            // A successful response with a null body also yields an empty list, so callers cannot
            // tell a failure from having no wardrobes.
            if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** 新建衣橱，返回新创建的 Wardrobe；name 会 trim */
    suspend fun createWardrobe(name: String): Wardrobe? {
        return try {
            val response = apiService.createWardrobe(WardrobeCreate(name = name.trim(), description = null))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        }
    }

    /** 若存在同名衣橱则返回其 wardrobeId，否则新建后返回 */
    suspend fun getOrCreateWardrobeByName(wardrobes: List<Wardrobe>, name: String): Int? {
        val trimmed = name.trim()
        if (trimmed.isBlank()) return null
        // The name match is exact and case-sensitive, and it only searches the list passed in.
        val existing = wardrobes.find { it.name == trimmed }
        if (existing != null) return existing.id
        val created = createWardrobe(trimmed)
        return created?.id
    }

    /** 将单件衣物添加到指定衣橱；返回 (成功, 错误信息或 null) */
    suspend fun addClothingToWardrobe(wardrobeId: Int, clothingId: Int, position: String): Pair<Boolean, String?> {
        return try {
            // Every added item gets display_order 0.
            val response = apiService.addClothingToWardrobe(wardrobeId, WardrobeClothingAdd(clothing_id = clothingId, position = position, display_order = 0))
            when {
                response.isSuccessful -> true to null
                else -> {
                    val errBody = response.errorBody()?.string()
                    val msg = when {
                        // The error body can only be read once here. If it parses as JSON, its
                        // "detail" field is used; otherwise the status message or a default is
                        // used.
                        !errBody.isNullOrBlank() -> try {
                            val json = org.json.JSONObject(errBody)
                            json.optString("detail", response.message().ifBlank { "添加失败" })
                        } catch (_: Exception) { response.message().ifBlank { "添加失败" } }
                        else -> response.message().ifBlank { "添加失败" }
                    }
                    false to msg
                }
            }
        } catch (e: Exception) {
            // Exceptions such as network failures report their own message, or a generic network
            // error when they have none.
            false to (e.message ?: "网络错误")
        }
    }

    /** 删除单件衣物 */
    suspend fun deleteClothing(clothingId: Int): Boolean {
        return try {
            // Any non-2xx status counts as a failed delete.
            apiService.deleteClothing(clothingId).isSuccessful
        } catch (_: Exception) {
            false
        }
    }

    /** 批量删除衣物，onComplete(deleted, failed) 在全部完成后回调 */
    fun deleteClothingBatch(clothingIds: List<Int>, onComplete: (deleted: Int, failed: Int) -> Unit) {
        if (clothingIds.isEmpty()) {
            // An empty list calls onComplete immediately and synchronously, without launching a
            // coroutine.
            onComplete(0, 0)
            return
        }
        // The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch(block = ClothingListViewModelDeleteClothingBatchClosure(clothingIds, this, onComplete))
    }
}
