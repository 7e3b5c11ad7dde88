package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.GoodsMattingPostBody
import com.raldano.management.util.missingGoodsMattingDisplayIndices
import kotlinx.coroutines.CoroutineScope

/**
 * Requests goods matting for every display image still missing it and returns a summary message.
 */
internal class WardrobePositionViewModelRunBatchGoodsMattingMessageClosure2x1(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobePositionViewModel,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        var failed = 0
        var succeeded = 0
        var allDone = true
        for (id in clothingIds) {
            // A failed fetch or an empty body skips the item and counts as a failure.
            val clothing = try {
                viewModel.apiService.getClothing(id).body()
            } catch (e: Exception) {
                null
            }
            if (clothing == null) {
                allDone = false
                failed++
                continue
            }
            val missing = missingGoodsMattingDisplayIndices(
                clothing.images,
                clothing.images_goods_matting,
            )
            if (missing.isEmpty()) continue
            // This stays true only if every item was fetched and had nothing missing; unfetchable
            // items clear it.
            allDone = false
            for (i in missing) {
                try {
                    val resp = viewModel.apiService.postGoodsMatting(id, GoodsMattingPostBody(i))
                    // A non-2xx response counts as a failure without throwing.
                    if (resp.isSuccessful) succeeded++ else failed++
                } catch (e: Exception) {
                    failed++
                }
            }
        }
        // Example: succeeded 3 and failed 1 gives the partial message. If all fetches failed,
        // the failure message is returned.
        return if (allDone) {
            "所选服饰均已抠图"
        } else if (failed == 0) {
            "已为 $succeeded 处展示图完成抠图"
        } else if (succeeded == 0) {
            "抠图失败，请稍后重试"
        } else {
            "抠图部分成功：成功 $succeeded，失败 $failed"
        }
    }
}
