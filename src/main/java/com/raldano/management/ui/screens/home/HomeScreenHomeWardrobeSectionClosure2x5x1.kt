/*
 * Fills a lazy row with one card per least-recently-worn item from the analytics, labelling each
 * with its last-worn month and day and opening the item's detail on tap.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.raldano.management.data.model.WardrobeAnalytics
import com.raldano.management.data.model.effectiveClothingThumbnailRawPath
import com.raldano.management.util.GoodsMattingDisplayPreference
import java.time.LocalDate

internal class HomeScreenHomeWardrobeSectionClosure2x5x1(
    private val analytics: WardrobeAnalytics,
    private val prefCtx: Context?,
    private val onNavigateToClothingDetail: (Int) -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyRow: androidx.compose.foundation.lazy.LazyListScope) {
        val leastRecentlyWorn = analytics.leastRecentlyWorn ?: emptyList()
        // Items are keyed by clothingId, so ids must be unique within the row. A null list renders
        // no items.
        lazyRow.items(
            count = leastRecentlyWorn.size,
            key = { leastRecentlyWorn[it].clothingId },
        ) { idx ->
            val item = leastRecentlyWorn[idx]
            val wornAgoText = item.lastWornDate?.let { lastDate ->
                try {
                    // Only the first ten characters are parsed as an ISO date, so any time part is
                    // ignored. Month 3, day 5 renders as "3月5日" without zero padding.
                    val d = LocalDate.parse(lastDate.take(10))
                    "${d.monthValue}月${d.dayOfMonth}日"
                } catch (_: Exception) {
                    // An unparseable date becomes null and falls through to the same "未穿过" label
                    // as a missing date.
                    null
                }
            } ?: "未穿过"
            val leastRecentlyWornEffectiveImage = effectiveClothingThumbnailRawPath(
                prefersGoodsMatting = GoodsMattingDisplayPreference.isPreferred(prefCtx!!),
                images = item.images,
                imagesGoodsMatting = item.imagesGoodsMatting,
            )
            AnalyticsClothingCard(
                name = item.clothingName,
                imagePath = leastRecentlyWornEffectiveImage,
                timeText = wornAgoText,
                onClick = { onNavigateToClothingDetail(item.clothingId) },
            )
        }
    }
}
