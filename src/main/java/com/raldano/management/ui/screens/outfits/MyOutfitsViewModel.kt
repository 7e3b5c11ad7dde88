/*
 * Holds the outfit screen's state in one flow and fills it from the API. loadOutfits fetches the
 * list under a remembered filter set, and loadCalendarData fetches one month's calendar map.
 * Create and delete calls reload the list after a successful response. Each update copies the
 * current MyOutfitsUiState and replaces only its own fields, so list, calendar and day-detail
 * results can arrive in any order without erasing each other. Batch precheck, batch delete,
 * day-detail loading and wear recording hand their work to separate closure objects that are given
 * this view model.
 */
package com.raldano.management.ui.screens.outfits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.OutfitCreate
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MyOutfitsViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * Internal rather than private, so it can be written from elsewhere in the module; screens
     * read the read-only uiState view instead.
     */
    internal val _uiState = MutableStateFlow(MyOutfitsUiState())
    val uiState: StateFlow<MyOutfitsUiState> = _uiState.asStateFlow()

    /**
     * Last filters passed to loadOutfits, reused as its default argument so createOutfit,
     * deleteOutfit and refreshData reload the list the user last chose.
     */
    private var currentFilters = OutfitFilters()

    data class OutfitFilters(
        val season: String? = null,
        val sortBy: String = "created_at",
        val order: String = "desc"
    )

    data class BatchDeletePrecheckResult(
        val anyWearLogs: Boolean,
        val checkFailed: Boolean
    )

    /**
     * Runs the precheck closure on the IO dispatcher and suspends the caller until it returns, so
     * it must be called from a coroutine.
     */
    suspend fun batchDeletePrecheck(ids: List<Int>): BatchDeletePrecheckResult =
        withContext(Dispatchers.IO, MyOutfitsViewModelBatchDeletePrecheckClosure2(ids, this))

    /**
     * 删除多条收藏；[ids] 为空时不做任何事。
     */
    fun deleteOutfits(
        ids: Collection<Int>,
        deleteWearLogs: Boolean,
        onFinished: () -> Unit = MyOutfitsViewModelDeleteOutfitsClosure,
        onError: (String) -> Unit = MyOutfitsViewModelDeleteOutfitsClosure2
    ) {
        // An empty selection returns before launching, so neither onFinished nor onError is
        // invoked.
        if (ids.isEmpty()) return
        viewModelScope.launch(
            block = MyOutfitsViewModelDeleteOutfitsClosure3(ids, this, deleteWearLogs, onError, onFinished)
        )
    }

    fun loadOutfits(filters: OutfitFilters = currentFilters) {
        // Stored before the launch, so a later default call reuses these filters even if this
        // request fails.
        currentFilters = filters
        viewModelScope.launch {
            // Raises loading and clears any earlier error before the request, so an old message is
            // not shown beside the new load.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getOutfits(
                    season = filters.season,
                    sortBy = filters.sortBy,
                    order = filters.order
                )
                if (response.isSuccessful) {
                    // A successful response with no body becomes an empty list.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        outfits = response.body() ?: emptyList()
                    )
                } else {
                    // On failure the previous outfits stay in place and only the HTTP message is
                    // reported.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载搭配列表失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载搭配列表失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Year and month of the last calendar request, starting at the current month; refreshData
     * reloads it. For example, after loadCalendarData(2023, 11) it holds the pair (2023, 11).
     */
    private var calendarMonth = LocalDate.now().let { it.year to it.monthValue }

    fun refreshData() {
        loadOutfits()
        loadCalendarData(calendarMonth.first, calendarMonth.second)
    }

    fun loadCalendarData(year: Int, month: Int) {
        calendarMonth = year to month
        viewModelScope.launch {
            try {
                val response = apiService.getOutfitCalendar(year, month)
                if (response.isSuccessful) {
                    // Only the calendar field is replaced; loading and error are left untouched,
                    // and a failed response or exception leaves the previous calendar in place.
                    _uiState.value = _uiState.value.copy(
                        calendarData = response.body() ?: emptyMap()
                    )
                }
            } catch (e: Exception) {
                // 日历数据加载失败不影响主流程
            }
        }
    }

    fun createOutfit(outfit: OutfitCreate) {
        viewModelScope.launch {
            try {
                val response = apiService.createOutfit(outfit)
                if (response.isSuccessful) {
                    // The list is refreshed only on success; on failure only the error is set and
                    // loading is not touched.
                    loadOutfits()
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "AI搭配失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "AI搭配失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Wear logs are kept by default. Success reloads the list under currentFilters, and failure
     * only sets the error text.
     */
    fun deleteOutfit(outfitId: Int, deleteWearLogs: Boolean = false) {
        viewModelScope.launch {
            try {
                val response = apiService.deleteOutfit(outfitId, deleteWearLogs)
                if (response.isSuccessful) {
                    loadOutfits()
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "删除搭配失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "删除搭配失败: ${e.message}"
                )
            }
        }
    }

    fun loadDayDetailOutfits(outfitIds: List<Int>) {
        // An empty id list clears the map at once instead of launching a request.
        if (outfitIds.isEmpty()) {
            _uiState.value = _uiState.value.copy(dayDetailOutfits = emptyMap())
            return
        }
        viewModelScope.launch(block = MyOutfitsViewModelLoadDayDetailOutfitsClosure(outfitIds, this))
    }

    fun clearDayDetailOutfits() {
        _uiState.value = _uiState.value.copy(dayDetailOutfits = emptyMap())
    }

    // Extracts the "detail" field from a JSON error body; falls back to the raw text.
    internal fun parseApiDetail(raw: String): String {
        // Input that is empty or only whitespace is returned unchanged, not trimmed.
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return raw
        try {
            val root = JsonParser().parse(trimmed)
            if (root.isJsonObject) {
                // For {"detail":"Not found"} this returns Not found. A JSON array, a missing key,
                // or a detail that is an object or JSON null makes asString throw or yield
                // nothing, and the caught exception leads to the raw text. Non-JSON text takes the
                // same path.
                root.asJsonObject.get("detail")?.asString?.let { return it }
            }
        } catch (_: Exception) {
        }
        return raw
    }

    fun recordWear(
        outfitId: Int,
        wearDate: String,
        notes: String? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // Wear recording runs in the closure; onSuccess is optional and null by default.
        viewModelScope.launch(
            block = MyOutfitsViewModelRecordWearClosure(wearDate, this, outfitId, notes, onSuccess)
        )
    }
}
