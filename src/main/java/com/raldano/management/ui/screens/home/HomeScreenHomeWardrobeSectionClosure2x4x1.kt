/*
 * Fills a lazy list with one card per entry of analytics.wearFrequency, keyed by clothing id. Each
 * card shows the clothing name, a thumbnail path chosen by the matting display preference, and the
 * wear count with a fixed suffix. Tapping a card opens that clothing's detail.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.raldano.management.data.model.WardrobeAnalytics
import com.raldano.management.data.model.effectiveClothingThumbnailRawPath
import com.raldano.management.util.GoodsMattingDisplayPreference

internal class HomeScreenHomeWardrobeSectionClosure2x4x1(
    private val analytics: WardrobeAnalytics,
    private val prefCtx: Context?,
    private val onNavigateToClothingDetail: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val wearFreq = analytics.wearFrequency
        // clothingId values must be unique within wearFrequency, because lazy list item keys must
        // not repeat.
        lazyListScope.items(wearFreq, key = { it.clothingId }) { item ->
            AnalyticsClothingCard(
                item.clothingName,
                effectiveClothingThumbnailRawPath(
                    GoodsMattingDisplayPreference.isPreferred(prefCtx!!),
                    item.images,
                    item.imagesGoodsMatting,
                ),
                "${item.wearCount}次",
                { onNavigateToClothingDetail(item.clothingId) },
            )
        }
    }
}
