/*
 * Builds the scene-recommendation result list by emitting one row per outfit held in the shared UI
 * state. Tapping a row asks the view model to create that outfit, and only its success callback
 * closes the result sheet, shows a toast and opens the new outfit's detail page.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 场景推荐结果列表：LazyColumn 的 content 块。
 * 每项：ResultOutfitRow(outfit, onCreateOutfit)。
 */
internal class CreateOutfitScreenCreateOutfitScreenClosure18x1x1(
    private val uiState: State<CreateOutfitUiState>,
    private val viewModel: CreateOutfitViewModel,
    private val context: Context,
    private val onNavigateToOutfitDetail: (Int) -> Unit,
    private val showResultSheet: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read from the state each time the content block runs, so an empty
        // resultOutfits emits no rows.
        val outfits = uiState.value.resultOutfits
        scope.items(outfits) { outfit ->
            ResultOutfitRow(outfit) {
                // 从场景推荐结果创建 outfit；成功后关闭结果面板并进入详情页，失败时忽略
                viewModel.createOutfitFromResult(
                    outfit,
                    { created ->
                        showResultSheet.value = false
                        Toast.makeText(context, "搭配已生成并保存", Toast.LENGTH_SHORT).show()
                        // Navigation uses the id of the created object returned by the view model,
                        // not a value taken from the recommendation row.
                        onNavigateToOutfitDetail(created.id)
                    },
                    { }
                )
            }
        }
    }
}
