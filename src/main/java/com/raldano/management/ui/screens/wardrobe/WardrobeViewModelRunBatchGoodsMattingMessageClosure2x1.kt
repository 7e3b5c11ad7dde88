package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.GoodsMattingPostBody
import com.raldano.management.util.missingGoodsMattingDisplayIndices
import kotlinx.coroutines.CoroutineScope

/**
 * Requests goods matting for every display image still missing it and returns a summary message.
 */
internal class WardrobeViewModelRunBatchGoodsMattingMessageClosure2x1(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobeViewModel
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        var failed = 0
        var totalPosted = 0
        var anyMissingDisplay = false
        for (id in clothingIds) {
            // A failed fetch or an empty body skips the item and counts it as failed.
            val detail = try {
                viewModel.apiService.getClothing(id).body()
            } catch (e: Exception) {
                null
            }
            if (detail == null) {
                failed++
                continue
            }

            val missing = missingGoodsMattingDisplayIndices(detail.images, detail.images_goods_matting)
            if (missing.isEmpty()) continue
            anyMissingDisplay = true
            for (idx in missing) {
                try {
                    val r = viewModel.apiService.postGoodsMatting(id, GoodsMattingPostBody(idx))
                    if (r.isSuccessful) {
                        totalPosted++
                    } else {
                        failed++
                    }
                } catch (e: Exception) {
                    failed++
                }
            }
        }
        // Example: two missing images, one succeeds, one throws, giving a partial message with
        // success 1 and failure 1.
        return if (!anyMissingDisplay && failed == 0) {
            "所选服饰均已抠图"
        } else when {
            // Failed fetches count as failures, so nothing fetched gives the failure message.
            failed == 0 -> "已为 $totalPosted 处展示图完成抠图"
            totalPosted == 0 -> "抠图失败，请稍后重试"
            else -> "抠图部分成功：成功 $totalPosted，失败 $failed"
        }
    }
}
