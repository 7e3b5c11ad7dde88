/*
 * A Hilt view model that loads two kinds of clothing recommendations for an id and saves a chosen
 * outfit, publishing everything through one immutable UI state flow. Each loader launches a
 * coroutine, raises its own loading flag, calls ApiService, hand-parses the loosely typed response
 * map into RecommendationItem values and writes the result back. Every update copies the current
 * state and changes only its own fields, so the basic, fine and save results sit side by side. The
 * two loaders share errorMessage, so whichever finishes last decides the message shown. saveOutfit
 * reports failures in saveErrorMessage, which stays set until clearSaveError resets it.
 */
package com.raldano.management.ui.screens.clothing

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.RecommendationItem
import com.raldano.management.data.model.RecommendationOutfit
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ClothingRecommendationsViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI collects the read-only view exposed on the
     * next line.
     */
    private val _uiState = MutableStateFlow(ClothingRecommendationsUiState())
    val uiState: StateFlow<ClothingRecommendationsUiState> = _uiState.asStateFlow()

    /**
     * Expects body["outfits"] to be a list of outfits, each a plain list of item maps, for example
     * [[{id:1}, {id:2}], [{id:3}]], which yields two outfits of two and one items.
     */
    fun loadRecommendations(id: Int) {
        viewModelScope.launch {
            // Clearing errorMessage here hides any earlier failure, including one left by the fine
            // loader, while this request runs.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)

            try {
                val response = apiService.getRecommendations(id)
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful response with a null body is reported as a load failure.
                    if (body != null) {
                        // A missing or non-list "outfits" value gives null, which falls through to
                        // emptyList and is shown as a success with no outfits, not as an error.
                        val outfitsData = body["outfits"] as? List<*>
                        // Outfits that are not lists or contain no valid items are skipped
                        val outfits = outfitsData?.mapNotNull { outfit ->
                            (outfit as? List<*>)?.mapNotNull { item ->
                                (item as? Map<String, Any>)?.let {
                                    // The ids accept any Number, so a parsed 12.0 becomes 12,
                                    // while a missing or non-numeric id becomes 0; text fields
                                    // that are absent or not strings become null.
                                    RecommendationItem(
                                        id = (it["id"] as? Number)?.toInt() ?: 0,
                                        user_clothing_id = (it["user_clothing_id"] as? Number)?.toInt() ?: 0,
                                        brand = it["brand"] as? String,
                                        clothing_type = it["clothing_type"] as? String,
                                        category = it["category"] as? String,
                                        images = it["images"] as? String,
                                        main_color = it["main_color"] as? String,
                                        style_tags = it["style_tags"] as? String
                                    )
                                }
                            }?.takeIf { it.isNotEmpty() }
                        } ?: emptyList()

                        // errorMessage is not set here, so it stays null unless the fine loader
                        // wrote one after this request started.
                        _uiState.value = _uiState.value.copy(
                            outfits = outfits,
                            isLoading = false
                        )
                    } else {
                        _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "加载失败")
                    }
                } else {
                    // response.message() is the HTTP reason phrase, which can be blank (HTTP/2
                    // sends none), hence the generic fallback text.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = response.message().ifBlank { "加载失败" }
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown by the call or by parsing ends loading and shows its
                // message after the generic prefix.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Fine recommendations use fineLoading, separate from isLoading, so both requests can be in
     * flight at once.
     */
    fun loadFineRecommendations(id: Int) {
        viewModelScope.launch {
            // Uses fineLoading instead of isLoading, but clears the errorMessage shared with the
            // basic loader.
            _uiState.value = _uiState.value.copy(fineLoading = true, errorMessage = null)

            try {
                Log.d("RecommendationsVM", "开始请求精细推荐，ID: $id")
                val response = apiService.getFineRecommendations(id)
                Log.d("RecommendationsVM", "精细推荐响应: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Log.d("RecommendationsVM", "精细推荐数据: $body")
                        Log.d("RecommendationsVM", "精细推荐数据类型: ${body.javaClass.simpleName}")
                        Log.d("RecommendationsVM", "精细推荐数据keys: ${body.keys}")

                        val outfitsList = body["outfits"]
                        Log.d("RecommendationsVM", "outfitsList类型: ${outfitsList?.javaClass?.simpleName}")
                        Log.d("RecommendationsVM", "outfitsList内容: $outfitsList")

                        // The fine format differs: each outfit is a map with an "items" list and
                        // an optional "reason", for example {"items":[{...},{...}],"reason":"..."}
                        // becomes one RecommendationOutfit with two items.
                        val outfits = if (outfitsList is List<*>) {
                            outfitsList.mapNotNull { outfit ->
                                Log.d("RecommendationsVM", "处理outfit: $outfit, 类型: ${outfit?.javaClass?.simpleName}")
                                // Entries that are not maps are dropped by mapNotNull, so the
                                // outfit count can be lower than the raw list size.
                                val outfitMap = outfit as? Map<String, Any>
                                outfitMap?.let { outfitData ->
                                    Log.d("RecommendationsVM", "outfit map keys: ${outfitData.keys}")
                                    val itemsList = outfitData["items"] as? List<*>
                                    Log.d("RecommendationsVM", "itemsList: $itemsList, size: ${itemsList?.size}")
                                    // Unlike the basic loader, an outfit whose items are missing
                                    // or empty is kept with an empty item list instead of being
                                    // dropped.
                                    val items = itemsList?.mapNotNull { item ->
                                        Log.d("RecommendationsVM", "处理item: $item")
                                        val itemMap = item as? Map<String, Any>
                                        itemMap?.let {
                                            RecommendationItem(
                                                id = (it["id"] as? Number)?.toInt() ?: 0,
                                                user_clothing_id = (it["user_clothing_id"] as? Number)?.toInt() ?: 0,
                                                brand = it["brand"] as? String,
                                                clothing_type = it["clothing_type"] as? String,
                                                category = it["category"] as? String,
                                                images = it["images"] as? String,
                                                main_color = it["main_color"] as? String,
                                                style_tags = it["style_tags"] as? String
                                            )
                                        }
                                    } ?: emptyList()
                                    Log.d("RecommendationsVM", "解析出items数量: ${items.size}")
                                    RecommendationOutfit(
                                        items = items,
                                        reason = outfitData["reason"] as? String
                                    )
                                }
                            }
                        } else {
                            // A missing or non-list "outfits" value is logged as an error but
                            // still stored as an empty result with showFine set.
                            Log.e("RecommendationsVM", "outfitsList不是List类型")
                            emptyList()
                        }
                        Log.d("RecommendationsVM", "精细推荐解析完成，共 ${outfits.size} 套")
                        outfits.forEachIndexed { index, outfit ->
                            Log.d("RecommendationsVM", "第${index + 1}套: ${outfit.items.size}件, reason: ${outfit.reason}")
                        }
                        // showFine becomes true only on this success path; fineOutfits replaces
                        // any earlier fine result.
                        val newState = _uiState.value.copy(
                            fineOutfits = outfits,
                            fineLoading = false,
                            showFine = true
                        )
                        Log.d("RecommendationsVM", "更新UI状态: fineOutfits.size=${newState.fineOutfits.size}, showFine=${newState.showFine}")
                        _uiState.value = newState
                    } else {
                        Log.e("RecommendationsVM", "精细推荐响应体为空")
                        _uiState.value = _uiState.value.copy(
                            fineLoading = false,
                            errorMessage = "精细推荐响应为空"
                        )
                    }
                } else {
                    // The error body can be read only once; here it is used only for the log line,
                    // not for the message shown.
                    val errorBody = response.errorBody()?.string()
                    Log.e("RecommendationsVM", "精细推荐失败: code=${response.code()}, message=${response.message()}, body=$errorBody")
                    _uiState.value = _uiState.value.copy(
                        fineLoading = false,
                        errorMessage = "精细推荐失败: ${response.code()} ${response.message()}"
                    )
                }
            } catch (e: SocketTimeoutException) {
                // These specific catches must stay before the general Exception catch, or they
                // would never be reached; timeouts and unresolvable hosts each get their own
                // message.
                Log.e("RecommendationsVM", "精细推荐超时: ${e.message}")
                _uiState.value = _uiState.value.copy(
                    fineLoading = false,
                    errorMessage = "精细推荐超时，请稍后重试"
                )
            } catch (e: UnknownHostException) {
                Log.e("RecommendationsVM", "精细推荐网络错误: ${e.message}")
                _uiState.value = _uiState.value.copy(
                    fineLoading = false,
                    errorMessage = "网络连接失败，请检查网络设置"
                )
            } catch (e: Exception) {
                // Passing e as the last argument makes Log.e print the stack trace as well as the
                // message.
                Log.e("RecommendationsVM", "精细推荐异常: ${e.javaClass.simpleName}, ${e.message}", e)
                _uiState.value = _uiState.value.copy(
                    fineLoading = false,
                    errorMessage = "精细推荐失败: ${e.message}"
                )
            }
        }
    }

    /**
     * onComplete runs only on an HTTP success; failures and exceptions are reported through
     * saveErrorMessage in the UI state, so the outfits stay shown.
     */
    fun saveOutfit(
        name: String,
        description: String?,
        clothingIds: List<Int>,
        season: String?,
        occasion: String?,
        onComplete: () -> Unit
    ) {
        // No loading state is touched, so the UI cannot show that a save is in progress.
        viewModelScope.launch {
            try {
                // The arguments are passed through unchanged; no check is made on the name or the
                // id list before sending.
                val response = apiService.createOutfit(
                    OutfitCreate(
                        name = name,
                        description = description,
                        clothingIds = clothingIds,
                        season = season,
                        occasion = occasion
                    )
                )
                if (response.isSuccessful) {
                    // viewModelScope runs on the main dispatcher, so the callback can safely touch
                    // UI from here.
                    onComplete()
                } else {
                    // Uses saveErrorMessage instead of errorMessage, so a failed save leaves the
                    // loaded outfits and any load error untouched.
                    _uiState.value = _uiState.value.copy(saveErrorMessage = "保存搭配失败: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                Log.e("RecommendationsVM", "保存搭配失败: ${e.message}")
                _uiState.value = _uiState.value.copy(saveErrorMessage = "保存搭配失败: ${e.message}")
            }
        }
    }

    /**
     * A later successful save does not clear saveErrorMessage, so the UI must call this once it
     * has shown the error, or the same message stays in state.
     */
    fun clearSaveError() {
        _uiState.value = _uiState.value.copy(saveErrorMessage = null)
    }
}
