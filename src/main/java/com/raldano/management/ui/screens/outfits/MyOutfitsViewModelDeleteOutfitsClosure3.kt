/*
 * Deletes outfits one after another through the API, passing deleteWearLogs with each request. It
 * stops at the first failed response or exception, then writes the message into the view model's
 * UI state error and passes the same text to onError. Only when every delete succeeds does it
 * reload the outfit list and call onFinished. Deletes that finished before a failure are not
 * undone.
 */
package com.raldano.management.ui.screens.outfits

import kotlinx.coroutines.CoroutineScope

internal class MyOutfitsViewModelDeleteOutfitsClosure3(
    private val ids: Collection<Int>,
    private val viewModel: MyOutfitsViewModel,
    private val deleteWearLogs: Boolean,
    private val onError: (String) -> Unit,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (id in ids) {
                val resp = viewModel.apiService.deleteOutfit(id, deleteWearLogs)
                if (!resp.isSuccessful) {
                    // The detail shown is the parsed error body if it is not blank, else the HTTP
                    // message, else a fixed fallback text.
                    val detail = resp.errorBody()?.use { it.string() }?.let { viewModel.parseApiDetail(it) }?.takeIf { it.isNotBlank() }
                    val msg = "删除搭配失败: ${detail ?: resp.message().ifBlank { "删除失败" }}"
                    viewModel._uiState.value = viewModel._uiState.value.copy(error = msg)
                    onError.invoke(msg)
                    return
                }
            }
            viewModel.loadOutfits()
            onFinished.invoke()
        } catch (e: Exception) {
            val msg = "删除搭配失败: ${e.message ?: "未知错误"}"
            viewModel._uiState.value = viewModel._uiState.value.copy(error = msg)
            onError.invoke(msg)
        }
    }
}
