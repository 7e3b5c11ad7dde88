/*
 * Sends the exclusion list through the view model's API service and passes the first response body
 * that the view model judges a distinct pair to onSuccess. Every other outcome is reported through
 * onError exactly once.
 */
package com.raldano.management.ui.screens.profile

import com.raldano.management.data.model.AestheticTestPairRequest
import com.raldano.management.data.model.AestheticTestPairResponse
import kotlinx.coroutines.CoroutineScope

internal class UserProfileViewModelFetchAestheticTestPairClosure(
    private val excludeIds: List<Int>,
    private val onError: (String) -> Unit,
    private val model: UserProfileViewModel,
    private val onSuccess: (AestheticTestPairResponse) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val req = AestheticTestPairRequest(excludeIds)
            // Up to 5 attempts to get a pair of two different items
            repeat(5) {
                val resp = model.apiService.postAestheticTestPair(req)
                // An HTTP error or a missing body ends the whole call at once rather than trying
                // again; only a non-distinct body leads to another request.
                if (!resp.isSuccessful) {
                    onError(resp.errorBody()?.string() ?: resp.message())
                    return
                }

                val body = resp.body() ?: run {
                    onError(resp.message())
                    return
                }

                if (model.isDistinctAestheticTestPair(body)) {
                    onSuccess(body)
                    return
                }
            }

            // Reached only after five non-distinct bodies.
            onError("无法生成两件不同的对比服饰，请稍后再试")
        } catch (e: Exception) {
            onError(e.message ?: "网络错误")
        }
    }
}
