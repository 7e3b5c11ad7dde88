/*
 * Holds the editable state of the outfit-creation screen and turns user actions into backend calls
 * through ApiService. Every mutator reads the current CreateOutfitUiState, builds a changed copy
 * and writes it back to one MutableStateFlow, which the UI observes read-only through uiState.
 * Selections are kept in single-item slots plus two stackable lists, for accessories and inner.
 * allSelectedClothingIds flattens these into the ids sent by completeOutfit and
 * saveOutfitDirectly. The clothing picker loads candidates from owned clothing and, optionally,
 * from the reference catalog, then filters them and mixes the two sources in about a 70/30 ratio.
 */
package com.raldano.management.ui.screens.outfits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.CompleteOutfitRequest
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.SceneRecommendationOutfit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CreateOutfitViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * Single source of truth for the screen; it is internal rather than private, so code outside
     * the class can also write it, and each write replaces the whole state object.
     */
    internal val _uiState = MutableStateFlow(CreateOutfitUiState())
    val uiState: StateFlow<CreateOutfitUiState> = _uiState.asStateFlow()

    /** 加载衣橱列表 */
    fun loadWardrobes() {
        viewModelScope.launch {
            try {
                val resp = apiService.getWardrobes()
                // An unsuccessful response clears the list, but an exception leaves the previously
                // loaded wardrobes untouched because the catch does nothing.
                val list = if (resp.isSuccessful) resp.body() ?: emptyList() else emptyList()
                _uiState.value = _uiState.value.copy(wardrobes = list)
            } catch (_: Exception) { }
        }
    }

    /** 加载风格标签词表 */
    fun loadStyleTagsCatalog() {
        viewModelScope.launch {
            try {
                val resp = apiService.getStyleTagsCatalog()
                // Same policy as loadWardrobes: an HTTP failure yields an empty catalog, while a
                // thrown exception keeps the old one.
                val catalog = if (resp.isSuccessful) resp.body()?.items ?: emptyList() else emptyList()
                _uiState.value = _uiState.value.copy(styleTagsCatalog = catalog)
            } catch (_: Exception) { }
        }
    }

    fun toggleCreationStyleTag(tag: String) {
        val cur = _uiState.value
        val next = cur.selectedCreationStyleTags.toMutableSet()
        // Toggling the same tag twice returns the set to its original contents; the set type makes
        // duplicates impossible.
        if (next.contains(tag)) next.remove(tag) else next.add(tag)
        _uiState.value = cur.copy(selectedCreationStyleTags = next)
    }

    fun clearCreationStyleTags() {
        _uiState.value = _uiState.value.copy(selectedCreationStyleTags = emptySet())
    }

    private fun styleTagsAnyQuery(): String? {
        // Sorting makes the query independent of selection order, so tags {"b","a"} always give
        // "a;b"; an empty selection gives null rather than an empty string.
        val tags = _uiState.value.selectedCreationStyleTags.sorted()
        return if (tags.isEmpty()) null else tags.joinToString(";")
    }

    fun selectWardrobe(wardrobeId: Int?) {
        _uiState.value = _uiState.value.copy(selectedWardrobeId = wardrobeId)
    }

    fun setIncludeReferenceCatalog(enabled: Boolean) {
        _uiState.value = _uiState.value.copy(includeReferenceCatalog = enabled)
    }

    /** 加载添加按钮选择衣物弹窗的候选（按钮专用：使用候选词表风格过滤；left 分类列表、right 过滤后列表）；pickerWardrobeId 为 null 时包含所有衣橱 */
    fun loadClothingForPicker(
        typeFilter: String,
        pickerWardrobeId: Int? = null,
        colorFilter: String = "",
        styleFilter: String = "",
        aestheticVisual: String = "",
        aestheticWarmCool: String = "",
        aestheticStructure: String = "",
        aestheticTrend: String = ""
    ) {
        viewModelScope.launch {
            // loadingClothingForPicker is reset to false on every path, including the catch, so the picker
            // cannot stay stuck in a loading state.
            _uiState.value = _uiState.value.copy(loadingClothingForPicker = true)
            try {
                val includeRef = _uiState.value.includeReferenceCatalog
                val styleQ = styleTagsAnyQuery()
                // Stays null when no wardrobe is chosen or the detail request fails; a successful
                // response without a body becomes an empty set instead, and matchesWardrobeFilter
                // receives the two cases as different values.
                var wardrobeItemIds: Set<Int>? = null
                if (pickerWardrobeId != null) {
                    val detailResp = apiService.getWardrobeDetail(pickerWardrobeId)
                    if (detailResp.isSuccessful) {
                        wardrobeItemIds = detailResp.body()?.clothing_items?.map { it.clothing_id }?.toSet() ?: emptySet()
                    }
                }
                // Without the reference catalog, one owned-clothing request is filtered in three
                // stages: wardrobe, then type for the left list, then colour, style and the four
                // aesthetic filters for the right list.
                if (!includeRef) {
                    val listResp = apiService.getClothingList(
                        limit = 500,
                        includeReferenceCatalog = false,
                        styleTagsAny = styleQ
                    )
                    val items = listResp.body()?.items ?: emptyList()
                    val afterWardrobe = items.filter {
                        OutfitClothingPickerFilterUtils.matchesWardrobeFilter(it, wardrobeItemIds)
                    }
                    // The left list applies only the type filter, so the picker's filter options
                    // come from everything of this type and not just the currently narrowed
                    // results.
                    val leftList = afterWardrobe.filter {
                        OutfitClothingPickerFilterUtils.matchesTypeFilter(it, typeFilter)
                    }
                    val rightList = leftList.filter {
                        OutfitClothingPickerFilterUtils.matchesColorFilter(it, colorFilter) &&
                            OutfitClothingPickerFilterUtils.matchesStyleFilter(it, styleFilter) &&
                            OutfitClothingPickerFilterUtils.matchesAllAestheticFilters(
                                it,
                                aestheticVisual,
                                aestheticWarmCool,
                                aestheticStructure,
                                aestheticTrend
                            )
                    }
                    _uiState.value = _uiState.value.copy(
                        clothingPickerFilterOptionSource = leftList,
                        clothingListForPicker = rightList,
                        loadingClothingForPicker = false
                    )
                } else {
                    // The closure object receives this ViewModel and the style query, and its
                    // result is destructured into owned and reference pools; coroutineScope waits
                    // for any child work it starts and rethrows a child failure into the catch
                    // below.
                    val (ownPool, refAll) = coroutineScope(
                        CreateOutfitViewModelLoadClothingForPickerClosure1x2(this@CreateOutfitViewModel, styleQ)
                    )
                    // Only items flagged as reference catalog count as the reference pool; a null
                    // flag is excluded because the comparison is with true.
                    val refPool = refAll.filter { it.is_reference_catalog == true }

                    // Local helper that repeats the three-stage filtering of the non-reference
                    // branch and returns (left, right) for one pool.
                    fun pipeline(pool: List<Clothing>, allowReferenceNoWardrobe: Boolean): Pair<List<Clothing>, List<Clothing>> {
                        // When allowReferenceNoWardrobe is true, reference items pass regardless
                        // of wardrobeItemIds, so choosing a wardrobe narrows owned clothing but
                        // not reference clothing.
                        val afterWardrobe = pool.filter {
                            (it.is_reference_catalog == true && allowReferenceNoWardrobe) ||
                                OutfitClothingPickerFilterUtils.matchesWardrobeFilter(it, wardrobeItemIds)
                        }
                        val leftList = afterWardrobe.filter {
                            OutfitClothingPickerFilterUtils.matchesTypeFilter(it, typeFilter)
                        }
                        val rightList = leftList.filter {
                            OutfitClothingPickerFilterUtils.matchesColorFilter(it, colorFilter) &&
                                OutfitClothingPickerFilterUtils.matchesStyleFilter(it, styleFilter) &&
                                OutfitClothingPickerFilterUtils.matchesAllAestheticFilters(
                                    it,
                                    aestheticVisual,
                                    aestheticWarmCool,
                                    aestheticStructure,
                                    aestheticTrend
                                )
                        }
                        return leftList to rightList
                    }

                    val (ownLeft, ownRight) = pipeline(ownPool, allowReferenceNoWardrobe = false)
                    val (refLeft, refRight) = pipeline(refPool, allowReferenceNoWardrobe = true)
                    // Owned items come first, so if an id appears in both pools the owned copy is
                    // the one kept.
                    val leftCombined = (ownLeft + refLeft).distinctBy { it.id }
                    // Unlike the left list, the right list is shuffled and capped at 500 entries
                    // by the merge helper.
                    val rightCombined = mergePickerCandidatesOwned70Reference30(ownRight, refRight, 500)
                    _uiState.value = _uiState.value.copy(
                        clothingPickerFilterOptionSource = leftCombined,
                        clothingListForPicker = rightCombined,
                        loadingClothingForPicker = false
                    )
                }
            } catch (_: Exception) {
                // Any failure empties both picker lists so stale candidates from a previous type
                // or wardrobe are not shown.
                _uiState.value = _uiState.value.copy(
                    clothingPickerFilterOptionSource = emptyList(),
                    clothingListForPicker = emptyList(),
                    loadingClothingForPicker = false
                )
            }
        }
    }

    /** 打开选择器时：普通衣物约占 70%、参考衣物约占 30%（按序交错抽取；某侧不足则顺延另一侧）。 */
    private fun mergePickerCandidatesOwned70Reference30(
        own: List<Clothing>,
        ref: List<Clothing>,
        maxTotal: Int
    ): List<Clothing> {
        // Each source is de-duplicated by id and then shuffled, so the picker order differs
        // between openings even for identical inputs.
        val ownU = own.distinctBy { it.id }.shuffled(Random)
        val refU = ref.distinctBy { it.id }.shuffled(Random)
        // With one side empty the other is simply truncated, e.g. 800 owned and 0 reference with
        // maxTotal 500 gives the first 500 shuffled owned items.
        if (refU.isEmpty()) return ownU.take(maxTotal)
        if (ownU.isEmpty()) return refU.take(maxTotal)
        val out = ArrayList<Clothing>(minOf(maxTotal, ownU.size + refU.size))
        // Capacity sized for the default 0.75 load factor: with maxTotal 500 and 300 owned plus
        // 400 reference, min(500, 700) = 500 gives 500 * 4 / 3 + 1 = 667.
        val seen = HashSet<Int>(minOf(maxTotal, ownU.size + refU.size) * 4 / 3 + 1)
        var i = 0
        var j = 0
        fun add(c: Clothing) {
            // seen rejects an id already taken from the other side; the index still advances, so a
            // duplicate consumes a draw without growing the output.
            if (seen.add(c.id)) out.add(c)
        }
        // The loop ends at maxTotal or when both sides are used up; e.g. 3 owned and 2 reference
        // give all 5 items in some interleaved order.
        while (out.size < maxTotal && (i < ownU.size || j < refU.size)) {
            when {
                // Once one side runs out, the rest is filled from the other side in its shuffled
                // order and the loop exits.
                i >= ownU.size -> {
                    while (j < refU.size && out.size < maxTotal) add(refU[j++])
                    break
                }
                j >= refU.size -> {
                    while (i < ownU.size && out.size < maxTotal) add(ownU[i++])
                    break
                }
                // Each draw picks owned with probability 0.7, so the ratio holds only on average,
                // not exactly per list.
                Random.nextDouble() < 0.7 -> add(ownU[i++])
                else -> add(refU[j++])
            }
        }
        return out
    }

    fun setSlot(positionKey: String, clothing: Clothing?) {
        // A null clothing removes the key entirely rather than storing an empty value, so
        // selectedSlots.values holds only real items.
        val current = _uiState.value.selectedSlots.toMutableMap()
        if (clothing == null) {
            current.remove(positionKey)
        } else {
            current[positionKey] = clothing
        }
        _uiState.value = _uiState.value.copy(selectedSlots = current)
    }

    /** 追加到可叠穿槽（accessories/inner）；非叠穿位等同于 setSlot */
    fun appendStackSlot(positionKey: String, clothing: Clothing) {
        val s = _uiState.value
        when (positionKey) {
            "accessories" -> {
                val list = s.selectedAccessoriesStack
                // Adding an item already in the stack is a no-op, so the same piece cannot be
                // stacked twice.
                if (list.any { it.id == clothing.id }) return
                val slots = s.selectedSlots.toMutableMap()
                // The single-slot entry for this position is dropped so the item lives only in the
                // stack and is not counted twice.
                slots.remove("accessories")
                _uiState.value = s.copy(
                    selectedSlots = slots,
                    selectedAccessoriesStack = list + clothing
                )
            }
            "inner" -> {
                val list = s.selectedInnerStack
                if (list.any { it.id == clothing.id }) return
                val slots = s.selectedSlots.toMutableMap()
                slots.remove("inner")
                _uiState.value = s.copy(
                    selectedSlots = slots,
                    selectedInnerStack = list + clothing
                )
            }
            else -> setSlot(positionKey, clothing)
        }
    }

    fun clearStackSlot(positionKey: String) {
        val s = _uiState.value
        when (positionKey) {
            "accessories" -> {
                // Clearing a stackable position resets both the stack and any single-slot entry
                // under the same key.
                val slots = s.selectedSlots.toMutableMap()
                slots.remove("accessories")
                _uiState.value = s.copy(
                    selectedSlots = slots,
                    selectedAccessoriesStack = emptyList()
                )
            }
            "inner" -> {
                val slots = s.selectedSlots.toMutableMap()
                slots.remove("inner")
                _uiState.value = s.copy(
                    selectedSlots = slots,
                    selectedInnerStack = emptyList()
                )
            }
            else -> setSlot(positionKey, null)
        }
    }

    private fun allSelectedClothingIds(): List<Int> {
        val s = _uiState.value
        // Order is slots, then accessories, then inner; distinct keeps the first occurrence, so an
        // id in both a slot and a stack is sent once.
        return (s.selectedSlots.values.map { it.id } +
            s.selectedAccessoriesStack.map { it.id } +
            s.selectedInnerStack.map { it.id }).distinct()
    }

    fun toggleOccasion(occasion: String) {
        val current = _uiState.value.occasions.toMutableSet()
        if (current.contains(occasion)) {
            current.remove(occasion)
        } else {
            current.add(occasion)
        }
        _uiState.value = _uiState.value.copy(occasions = current)
    }

    fun toggleSeason(season: String) {
        val current = _uiState.value.seasons.toMutableSet()
        if (current.contains(season)) {
            current.remove(season)
        } else {
            current.add(season)
        }
        _uiState.value = _uiState.value.copy(seasons = current)
    }

    fun updateName(s: String) {
        _uiState.value = _uiState.value.copy(name = s)
    }

    fun updateDescription(s: String) {
        _uiState.value = _uiState.value.copy(description = s)
    }

    /** 补全：选中项、场景/季节/描述、限定衣橱、是否匹配参考库 */
    fun completeOutfit(
        onSuccess: (List<SceneRecommendationOutfit>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCompleting = true, error = null)
            try {
                val uiState = _uiState.value
                val selectedIds = allSelectedClothingIds()
                // Blank or whitespace-only name and description do not count as input, but any
                // selected occasion or season does.
                val hasInput = uiState.occasions.isNotEmpty() || uiState.seasons.isNotEmpty() ||
                    uiState.name.isNotBlank() || uiState.description.isNotBlank()
                // The validation runs inside the launched coroutine after isCompleting was set, so
                // it resets the flag itself before reporting the error.
                if (selectedIds.isEmpty() && !hasInput) {
                    val msg = "请至少选择一件服饰，或输入场景、描述。"
                    _uiState.value = _uiState.value.copy(isCompleting = false, error = msg)
                    onError(msg)
                    return@launch
                }
                // Description wins over name; e.g. description "  " and name " Date " send "Date",
                // and both blank send null.
                val presetContext = uiState.description.takeIf { it.isNotBlank() }?.trim()
                    ?: uiState.name.takeIf { it.isNotBlank() }?.trim()
                // Empty sets become null instead of empty lists; the lists follow the sets'
                // iteration order.
                val occasionsStr = if (uiState.occasions.isEmpty()) null else uiState.occasions.toList()
                val seasonsStr = if (uiState.seasons.isEmpty()) null else uiState.seasons.toList()
                val request = CompleteOutfitRequest(
                    selectedClothingIds = selectedIds,
                    occasions = occasionsStr,
                    seasons = seasonsStr,
                    description = presetContext,
                    wardrobeId = uiState.selectedWardrobeId,
                    includeReferenceCatalog = uiState.includeReferenceCatalog
                )
                val response = apiService.completeOutfit(request)
                if (response.isSuccessful) {
                    val outfits = response.body()?.outfits?.toList() ?: emptyList()
                    // A successful response with no outfits is reported as an error, and
                    // resultOutfits is cleared so older results are not shown with it.
                    if (outfits.isEmpty()) {
                        val emptyMsg = "AI 暂时没有给出合适的搭配结果，请稍后再试。"
                        _uiState.value = _uiState.value.copy(
                            isCompleting = false,
                            resultOutfits = emptyList(),
                            error = emptyMsg
                        )
                        onError(emptyMsg)
                    } else {
                        _uiState.value = _uiState.value.copy(
                            isCompleting = false,
                            resultOutfits = outfits,
                            error = null
                        )
                        // State is updated before the callback runs, so the callback already sees
                        // resultOutfits filled and isCompleting false.
                        onSuccess(outfits)
                    }
                } else {
                    // The error callback receives the HTTP reason phrase; the Chinese fallback
                    // text is used only when it is blank.
                    val msg = response.message().ifBlank { "补全失败" }
                    _uiState.value = _uiState.value.copy(isCompleting = false, error = msg)
                    onError(msg)
                }
            } catch (e: Exception) {
                // An exception without a message falls back to a fixed text, so onError never
                // receives null.
                val msg = e.message ?: "请求失败"
                _uiState.value = _uiState.value.copy(isCompleting = false, error = msg)
                onError(msg)
            }
        }
    }

    /** 清除补全结果 */
    fun clearResult() {
        // isCompleting is left as it is; this only drops results and the error message.
        _uiState.value = _uiState.value.copy(
            resultOutfits = emptyList(),
            error = null
        )
    }

    /** 一键保存：用当前选择直接保存，不经过 AI 补全 */
    fun saveOutfitDirectly(
        onSuccess: (Outfit) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            val ids = allSelectedClothingIds()
            // This check runs before isSaving is set, so an empty selection never turns on the
            // saving indicator; the error goes only to the callback, not into uiState.
            if (ids.isEmpty()) {
                onError("请至少选择一件单品")
                return@launch
            }
            _uiState.value = _uiState.value.copy(isSaving = true)
            try {
                val uiState = _uiState.value
                // A blank name is replaced by a default, so the request always carries a non-blank
                // name.
                val name = uiState.name.ifBlank { "新建搭配" }
                // Unlike completeOutfit, seasons and occasions are sent as one string joined with
                // ";", or null when none is selected.
                val seasonStr = uiState.seasons.takeIf { it.isNotEmpty() }?.joinToString(";")
                val occasionStr = uiState.occasions.takeIf { it.isNotEmpty() }?.joinToString(";")
                val outfitCreate = OutfitCreate(
                    name = name,
                    description = uiState.description.takeIf { it.isNotBlank() },
                    clothingIds = ids,
                    season = seasonStr,
                    occasion = occasionStr
                )
                val response = apiService.createOutfit(outfitCreate)
                // isSaving is reset before the outcome is checked, so it is false whether the
                // request succeeded or failed.
                _uiState.value = _uiState.value.copy(isSaving = false)
                if (response.isSuccessful && response.body() != null) {
                    onSuccess(response.body()!!)
                } else {
                    onError(response.message().ifBlank { "保存失败" })
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isSaving = false)
                onError(e.message ?: "保存失败")
            }
        }
    }

    /** 用补全结果中的某一套创建搭配 */
    fun createOutfitFromResult(
        outfit: SceneRecommendationOutfit,
        onSuccess: (Outfit) -> Unit,
        onError: (String) -> Unit
    ) {
        // The whole coroutine body is the closure object, which is given the chosen outfit, both
        // callbacks and this ViewModel.
        viewModelScope.launch(
            block = CreateOutfitViewModelCreateOutfitFromResultClosure(outfit, onError, this, onSuccess)
        )
    }
}
