/*
 * One recommended outfit, whose id defaults to a new random UUID string.
 */
package com.raldano.management.data.model

import java.util.UUID

/** 一套推荐穿搭 */
data class SceneRecommendationOutfit(
    /** 未提供时本地生成随机 ID */
    val id: String = UUID.randomUUID().toString(),
    val items: List<SceneRecommendationItem>? = null,
    val reason: String? = null,
    val name: String? = null,
    val occasions: List<String>? = null,
    val seasons: List<String>? = null
) {
    /**
     * Null items read as an empty list.
     */
    val safeItems: List<SceneRecommendationItem> get() = items.orEmpty()
}
