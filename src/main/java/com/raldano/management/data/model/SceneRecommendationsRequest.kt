/*
 * Request body for scene-based outfit recommendations. Every filter is optional, and Gson writes
 * wardrobeId and useAllUsers under snake_case keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class SceneRecommendationsRequest(
    val occasion: String? = null,
    val style: String? = null,
    val season: String? = null,
    val description: String? = null,
    @SerializedName("wardrobe_id") val wardrobeId: Int? = null,
    @SerializedName("use_all_users") val useAllUsers: Boolean? = null
)
