/*
 * Maps a navigation route to an analytics event name and posts it through ApiService, skipping
 * login and register. Known screens get a fixed bi.view.* name with no properties, and any other
 * route becomes bi.page with the route as its path. Exceptions from the call are caught and only
 * logged.
 */
package com.raldano.management.util

import android.util.Log
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.AnalyticsTrackRequest

/**
 * BI 导航/页面事件上报。
 */
object BiNavigationAnalytics {
    private const val TAG = "BiNavigationAnalytics"

    /**
     * 按导航 route（如 `clothing_detail/12`）上报一条页面事件；
     * 登录/注册路由不上报。
     */
    suspend fun track(api: ApiService, fullRoute: String?) {
        val r = fullRoute?.trim().orEmpty()
        if (r.isEmpty()) return
        // The query string is dropped only for matching. The bi.page path keeps the full trimmed
        // route.
        val base = r.substringBefore("?")
        if (base == "login" || base == "register") return
        val (analyticsType, pageKey: Map<String, Any>?) = when {
            base == "wardrobe" || base.startsWith("wardrobe_position/") ->
                "bi.view.wardrobe" to null
            base.startsWith("clothing_compare/") ->
                "bi.view.compare" to null
            base == "smart_outfit" -> "bi.view.smart_outfit" to null
            base.startsWith("clothing_recommendations/") || base.startsWith("fine_recommendations/") ->
                "bi.view.recommendations" to null
            base.startsWith("clothing_detail/") ->
                "bi.view.clothing_detail" to null
            else -> "bi.page" to mapOf("path" to ("android:" + r.take(200)))
        }
        try {
            val resp = api.trackAnalytics(AnalyticsTrackRequest(event = analyticsType, properties = pageKey))
            // A non-2xx response is only logged at debug level and is not retried.
            if (!resp.isSuccessful) {
                Log.d(TAG, "track http ${resp.code()} event=$analyticsType")
            }
        } catch (e: Exception) {
            Log.d(TAG, "track skip event=$analyticsType err=${e.message}")
        }
    }
}
