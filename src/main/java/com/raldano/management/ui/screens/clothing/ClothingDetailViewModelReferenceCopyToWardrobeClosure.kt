/*
 * Asks the API to copy one source clothing item into a wardrobe, then reports success, the new
 * clothing id and a message through onResult, so the caller never sees an exception. The default
 * wardrobe name is sent only when no wardrobeId is given. On failure, the message comes from the
 * server's detail field, the HTTP message or the exception message.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.ReferenceCopyToWardrobeRequest
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Copies a reference clothing item into a wardrobe and reports the outcome through [onResult].
 */
internal class ClothingDetailViewModelReferenceCopyToWardrobeClosure(
    private val sourceClothingId: Int,
    private val wardrobeId: Int?,
    private val wardrobeNameDefault: String?,
    private val viewModel: ClothingDetailViewModel,
    private val onResult: (Boolean, Int?, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = ReferenceCopyToWardrobeRequest(
                sourceClothingId = sourceClothingId,
                wardrobeId = wardrobeId,
                wardrobeNameDefault = if (wardrobeId == null) wardrobeNameDefault else null
            )
            val resp = viewModel.apiService.referenceCopyToWardrobe(body)
            if (resp.isSuccessful) {
                onResult(
                    true,
                    resp.body()?.clothingId,
                    resp.body()?.message ?: "已加入衣柜"
                )
            } else {
                val err = resp.errorBody()?.string().orEmpty()
                // Prefer the server's "detail" field; fall back to the HTTP message if the body is not JSON
                val detail = runCatching {
                    // A JSON body without a detail field yields the first 200 characters of the
                    // raw body. A body that does not parse, including an empty one, makes
                    // JSONObject throw, so the HTTP message or the fixed text is used.
                    JSONObject(err).optString("detail", err.take(200))
                }.getOrDefault(resp.message().ifBlank { "复制失败" })
                onResult(false, null, detail)
            }
        } catch (e: Exception) {
            onResult(false, null, e.message ?: "复制失败")
        }
    }
}
