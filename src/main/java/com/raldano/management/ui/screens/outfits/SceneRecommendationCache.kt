/*
 * Keeps the latest scene recommendation list and request in process-wide singleton fields for
 * other code to read; clear resets both.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.data.model.SceneRecommendationsRequest

/** 场景推荐结果暂存 */

object SceneRecommendationCache {

    @Volatile

    private var data: List<SceneRecommendationOutfit>? = null

    /** 最近一次场景推荐请求参数 */

    @Volatile

    private var lastRequest: SceneRecommendationsRequest? = null

    val request: SceneRecommendationsRequest?

        get() = lastRequest

    fun holdRequest(request: SceneRecommendationsRequest) {

        lastRequest = request

    }

    fun hold(list: List<SceneRecommendationOutfit>) {

        data = list

    }

    fun get(): List<SceneRecommendationOutfit>? = data

    fun clear() { data = null; lastRequest = null }

}
