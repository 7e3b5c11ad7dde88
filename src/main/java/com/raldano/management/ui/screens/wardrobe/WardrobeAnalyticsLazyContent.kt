/*
 * Fills a lazy list with wardrobe analytics: a summary first, then optional sections for
 * suggestions, style trends, type distribution and season distribution. Each section is a title
 * item followed by its content, and is skipped entirely when its data is empty. As a function of
 * LazyListScope, an instance can be handed over as list content.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.raldano.management.data.model.WardrobeAnalytics

internal class WardrobeAnalyticsLazyContent(
    private val analytics: WardrobeAnalytics
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope,
    ) {
        // The summary item is added unconditionally, so the list is never empty even when every
        // section is skipped.
        scope.item { TopSummaryContent(analytics) }
        if (analytics.suggestions.isNotEmpty()) {
            scope.item {
                SectionTitle(title = "建议")
            }
            val suggestions = analytics.suggestions
            scope.items(suggestions) { suggestion ->
                OutlinedCard(modifier = Modifier.fillMaxWidth()) {
                    SuggestionCardContent(suggestion)
                }
            }
        }
        if (analytics.styleTrends.isNotEmpty()) {
            scope.item {
                SectionTitle(title = "风格趋势")
            }
            val styleTrends = analytics.styleTrends.entries
                .toList()
                .sortedByDescending { it.key }
            scope.items(styleTrends) { (period, counts) ->
                Column {
                    Text(text = period, style = MaterialTheme.typography.titleSmall)
                    // Within a period, styles run from the highest count to the lowest.
                    counts.entries.sortedByDescending { it.value }.forEach { StyleEntryText(it) }
                }
            }
        }
        val distribution = analytics.statistics.typeDistribution
        // Null and empty maps are treated alike, and the title is dropped too.
        if (!distribution.isNullOrEmpty()) {
            scope.item {
                SectionTitle(title = "品类分布")
            }
            // The whole distribution renders as a single item built from the full analytics
            // object.
            scope.item { TypeDistributionContent(analytics, ) }
        }
        val seasonDistribution = analytics.statistics.seasonDistribution
        if (!seasonDistribution.isNullOrEmpty()) {
            scope.item {
                SectionTitle(
                    title = "季节分布"
                )
            }
            scope.item { SeasonDistributionContent(analytics, ) }
        }
    }
}
