/*
 * Cached weather outfit recommendations, kept together with the date, location, forecast day index
 * and description they were generated from.
 */
package com.raldano.management.ui.screens.home

import com.raldano.management.data.model.SceneRecommendationOutfit

data class HomeWeatherOutfitsCachePayload(
    val calendarDate: String,
    val locationKey: String,
    /** 生成推荐时对应的预报天序号 */
    val weatherDateIndex: Int,
    val descriptionUsed: String,
    val outfits: List<SceneRecommendationOutfit>,
    /** 是否为「结合参考图」生成 */
    val includeReferenceCatalog: Boolean = true
)
