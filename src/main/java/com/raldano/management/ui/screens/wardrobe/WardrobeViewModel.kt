/*
 * Holds the wardrobe screen's state in one StateFlow and turns user actions into ApiService calls,
 * each run in viewModelScope. Every write copies the current WardrobeUiState, so fields set by
 * other actions are kept. Successful changes trigger reloads: loadWardrobes fetches the list,
 * keeps or picks a selection and then starts loadWardrobeDetail for it. loadWardrobeDetail accepts
 * its result only while that wardrobe is still selected. The actions with a try block turn thrown
 * exceptions into an error message in the state instead of passing them to the caller.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeClothingAdd
import com.raldano.management.data.model.WardrobeCreate
import com.raldano.management.data.model.WardrobeUpdate
import com.raldano.management.ui.screens.clothing.ClothingRefreshBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt supplies the ApiService through constructor injection, and all network calls in this class
 * go through that one instance.
 */
@HiltViewModel
class WardrobeViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * State is read and replaced on the main dispatcher that viewModelScope uses. Every writer
     * reads _uiState.value at the moment it writes, so a coroutine resuming after a request keeps
     * fields that were changed while it waited.
     */
    internal val _uiState = MutableStateFlow(WardrobeUiState())
    val uiState: StateFlow<WardrobeUiState> = _uiState.asStateFlow()

    fun loadWardrobes() {
        viewModelScope.launch {
            // Clears any old error before fetching; loading stays true until one of the three
            // branches below resets it.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getWardrobes()
                if (response.isSuccessful) {
                    val wardrobes = response.body() ?: emptyList()
                    // Keeps the selection by id but takes the freshly fetched object, so renamed
                    // fields show. For example, selection 3 with list [1, 3] stays on 3; after 3
                    // is deleted and the list is [1, 2] it falls back to 1; an empty list gives
                    // null.
                    val selected = _uiState.value.selectedWardrobe
                        ?.let { prev -> wardrobes.find { it.id == prev.id } }
                        ?: wardrobes.firstOrNull()
                    _uiState.value = _uiState.value.copy(
                        wardrobes = wardrobes,
                        selectedWardrobe = selected,
                        loading = false
                    )
                    // The detail load is launched as its own coroutine and sets loading back to
                    // true, so the end of the list load does not mean the screen is idle. With no
                    // selection, no detail is requested.
                    selected?.let { loadWardrobeDetail(it.id) }
                } else {
                    _uiState.value = _uiState.value.copy(loading = false, error = "加载衣柜列表失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loading = false, error = "加载衣柜列表失败: ${e.message}")
            }
        }
    }

    fun selectWardrobe(wardrobe: Wardrobe) {
        // The selection is set synchronously before the request starts, so the id check in
        // loadWardrobeDetail matches this wardrobe when its response arrives.
        _uiState.value = _uiState.value.copy(selectedWardrobe = wardrobe)
        loadWardrobeDetail(wardrobe.id)
    }

    fun loadWardrobeDetail(wardrobeId: Int) {
        viewModelScope.launch {
            // Each detail load clears any error shown; concurrent loads share the single loading
            // flag, so the first to finish clears it. A detail that arrives after another wardrobe
            // was selected is dropped, so the shown detail always belongs to the selection.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getWardrobeDetail(wardrobeId)
                if (response.isSuccessful) {
                    val selected = _uiState.value.selectedWardrobe?.id == wardrobeId
                    // A response for a wardrobe that is no longer selected still clears loading,
                    // but leaves the previously shown detail in place.
                    _uiState.value = _uiState.value.copy(wardrobeDetail = if (selected) response.body() else _uiState.value.wardrobeDetail, loading = false)
                } else {
                    _uiState.value = _uiState.value.copy(loading = false, error = "加载衣柜详情失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loading = false, error = "加载衣柜详情失败: ${e.message}")
            }
        }
    }

    fun createWardrobe(name: String, description: String? = null) {
        viewModelScope.launch {
            try {
                val response = apiService.createWardrobe(WardrobeCreate(name = name, description = description))
                if (response.isSuccessful) {
                    // A new wardrobe appears only after the list is fetched again. loadWardrobes
                    // keeps the current selection if it still exists, so creating a wardrobe does
                    // not switch to it.
                    loadWardrobes()
                } else {
                    _uiState.value = _uiState.value.copy(error = "创建衣柜失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "创建衣柜失败: ${e.message}")
            }
        }
    }

    fun updateWardrobe(wardrobeId: Int, name: String) {
        viewModelScope.launch {
            try {
                val response = apiService.updateWardrobe(wardrobeId, WardrobeUpdate(name = name))
                if (response.isSuccessful) {
                    // Both reloads are launched without waiting, so they run concurrently. The
                    // detail is refetched only when the renamed wardrobe is the one being shown.
                    loadWardrobes()
                    if (_uiState.value.selectedWardrobe?.id == wardrobeId) {
                        loadWardrobeDetail(wardrobeId)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "更新衣柜失败: ${e.message}")
            }
        }
    }

    fun deleteWardrobe(wardrobeId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.deleteWardrobe(wardrobeId)
                if (response.isSuccessful) {
                    // When the deleted wardrobe was selected, the id lookup in loadWardrobes no
                    // longer finds it, so the selection moves to the first remaining wardrobe.
                    loadWardrobes()
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "删除衣柜失败: ${e.message}")
            }
        }
    }

    fun removeClothingFromWardrobe(wardrobeId: Int, clothingId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.removeClothingFromWardrobe(wardrobeId, clothingId)
                if (response.isSuccessful) {
                    // Only this wardrobe's detail is refetched; the wardrobe list is not reloaded.
                    loadWardrobeDetail(wardrobeId)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "删除衣服失败: ${e.message}")
            }
        }
    }

    fun deleteClothingPermanentlyBatch(wardrobeId: Int, clothingIds: Set<Int>) {
        viewModelScope.launch(
            block = WardrobeViewModelDeleteClothingPermanentlyBatchClosure(clothingIds, this, wardrobeId)
        )
    }

    fun loadAllClothingForAdd() {
        viewModelScope.launch {
            // loadingClothingForAdd is set true while loading and cleared on success, failure or
            // exception.
            _uiState.value = _uiState.value.copy(loadingClothingForAdd = true)
            try {
                val response = apiService.getClothingList(limit = 500)
                if (response.isSuccessful) {
                    // The fetched items replace clothingListForAdd as a whole; a null body yields
                    // an empty list.
                    val items = response.body()?.items ?: emptyList()
                    _uiState.value = _uiState.value.copy(clothingListForAdd = items, loadingClothingForAdd = false)
                } else {
                    _uiState.value = _uiState.value.copy(loadingClothingForAdd = false, error = "加载服饰列表失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loadingClothingForAdd = false, error = "加载服饰列表失败: ${e.message}")
            }
        }
    }

    fun addClothingToWardrobe(wardrobeId: Int, clothingId: Int, position: String) {
        viewModelScope.launch {
            try {
                val response = apiService.addClothingToWardrobe(
                    wardrobeId, WardrobeClothingAdd(clothingId, position, 0)
                )
                if (response.isSuccessful) {
                    loadWardrobeDetail(wardrobeId)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "添加失败: ${e.message}")
            }
        }
    }

    fun moveClothingToWardrobe(fromWardrobeId: Int, toWardrobeId: Int, clothingId: Int, position: String) {
        viewModelScope.launch {
            try {
                // The add runs only after the removal has succeeded, so the clothing never sits
                // in both wardrobes.
                val removeResponse = apiService.removeClothingFromWardrobe(fromWardrobeId, clothingId)
                if (!removeResponse.isSuccessful) {
                    _uiState.value = _uiState.value.copy(error = "调衣柜失败: ${removeResponse.message()}")
                    return@launch
                }
                val response = apiService.addClothingToWardrobe(
                    toWardrobeId, WardrobeClothingAdd(clothingId, position, 0)
                )
                if (response.isSuccessful) {
                    loadWardrobeDetail(fromWardrobeId)
                    // On success the source is reloaded, then the target unless it is the same
                    // wardrobe, and finally the list. All three are launched without waiting and
                    // run concurrently.
                    if (toWardrobeId != fromWardrobeId) loadWardrobeDetail(toWardrobeId)
                    loadWardrobes()
                } else {
                    // The refused item goes back to its source wardrobe. The detail reload clears
                    // the error before its request, so the error is set once the reload has started.
                    apiService.addClothingToWardrobe(fromWardrobeId, WardrobeClothingAdd(clothingId, position, 0))
                    loadWardrobeDetail(fromWardrobeId)
                    _uiState.value = _uiState.value.copy(error = "调衣柜失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "调衣柜失败: ${e.message}")
            }
        }
    }

    fun changeClothingPosition(wardrobeId: Int, clothingId: Int, newPosition: String) {
        viewModelScope.launch {
            try {
                val response = apiService.updateWardrobeClothingPosition(
                    wardrobeId, clothingId, mapOf("position" to newPosition)
                )
                if (response.isSuccessful) {
                    loadWardrobeDetail(wardrobeId)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "调部位失败: ${e.message}")
            }
        }
    }

    fun createOutfit(outfit: OutfitCreate) {
        viewModelScope.launch {
            try {
                val response = apiService.createOutfit(outfit)
                if (response.isSuccessful) {
                    // A successful outfit creation only clears an earlier error; it changes no
                    // other state and reloads nothing.
                    _uiState.value = _uiState.value.copy(error = null)
                } else {
                    _uiState.value = _uiState.value.copy(error = "AI搭配失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "AI搭配失败: ${e.message}")
            }
        }
    }

    /** 批量抠图：在 IO 线程处理所选服饰，完成后刷新衣柜详情并回调结果消息 */
    fun runBatchGoodsMatting(
        wardrobeId: Int,
        clothingIds: Set<Int>,
        onFinished: (String) -> Unit = WardrobeViewModelRunBatchGoodsMattingClosure
    ) {
        // An empty selection is reported through the callback at once, with no coroutine launched
        // and no reload.
        if (clothingIds.isEmpty()) {
            onFinished("请先选择服饰")
            return
        }
        viewModelScope.launch {
            // The per-item work runs on the IO dispatcher. This coroutine suspends until that work
            // returns the message, then continues on the main dispatcher.
            val msg = withContext(
                Dispatchers.IO,
                WardrobeViewModelRunBatchGoodsMattingMessageClosure2x1(clothingIds, this@WardrobeViewModel)
            )
            // The detail reload is launched, not awaited, so ClothingRefreshBus.bump and
            // onFinished run before the refreshed detail arrives.
            loadWardrobeDetail(wardrobeId)
            ClothingRefreshBus.bump()
            onFinished(msg)
        }
    }

}
