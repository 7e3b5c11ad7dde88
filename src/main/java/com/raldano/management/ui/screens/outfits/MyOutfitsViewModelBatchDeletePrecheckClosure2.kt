/*
 * Checks a batch of outfits one at a time, in list order, to learn whether any of them has wear
 * logs before deletion. The first unsuccessful or empty response stops the loop and returns
 * checkFailed with anyWearLogs false, as does any thrown exception.
 */
package com.raldano.management.ui.screens.outfits

import kotlinx.coroutines.CoroutineScope

internal class MyOutfitsViewModelBatchDeletePrecheckClosure2(
    private val ids: List<Int>,
    private val viewModel: MyOutfitsViewModel
) : suspend (CoroutineScope) -> MyOutfitsViewModel.BatchDeletePrecheckResult {
    override suspend fun invoke(scope: CoroutineScope): MyOutfitsViewModel.BatchDeletePrecheckResult {
        return try {
            var hasWearLogs = false
            for (id in ids) {
                val resp = viewModel.apiService.checkOutfitDeletable(id)
                val body = resp.body()
                if (!resp.isSuccessful || body == null) {
                    return MyOutfitsViewModel.BatchDeletePrecheckResult(
                        anyWearLogs = false,
                        checkFailed = true
                    )
                }
                // One positive count is enough, because the flag is never reset: counts of 0, 3
                // and 0 give anyWearLogs true.
                if (body.wearLogsCount > 0) hasWearLogs = true
            }
            MyOutfitsViewModel.BatchDeletePrecheckResult(anyWearLogs = hasWearLogs, checkFailed = false)
        } catch (_: Exception) {
            MyOutfitsViewModel.BatchDeletePrecheckResult(anyWearLogs = false, checkFailed = true)
        }
    }
}
