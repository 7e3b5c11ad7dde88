/*
 * Fetches the detail of each outfit id in turn and replaces dayDetailOutfits in the UI state with
 * a map from id to outfit. An empty id list produces an empty map.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Outfit
import kotlinx.coroutines.CoroutineScope

// ── 日期详情：批量加载搭配详情，加载失败的条目跳过 ──────────────────────────

internal class MyOutfitsViewModelLoadDayDetailOutfitsClosure(
    private val outfitIds: List<Int>,
    private val viewModel: MyOutfitsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = mutableMapOf<Int, Outfit>()
        // distinct() means a repeated id is fetched only once.
        for (id in outfitIds.distinct()) {
            try {
                val resp = viewModel.apiService.getOutfitDetail(id)
                if (resp.isSuccessful) resp.body()?.let { result[id] = it }
            } catch (_: Exception) {}
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(dayDetailOutfits = result)
    }
}
