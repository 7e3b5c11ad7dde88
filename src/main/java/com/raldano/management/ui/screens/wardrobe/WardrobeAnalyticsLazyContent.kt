package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.WardrobeAnalytics

private class WardrobeAnalyticsLazyContent(
    private val analytics: WardrobeAnalytics
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope,
    ) {
        scope.item { TopSummaryContent(analytics) }
        if (analytics.suggestions.isNotEmpty()) {
            scope.item {
                SectionTitle(title = "建议")
            }
            val suggestions = analytics.suggestions
            scope.items(suggestions) { suggestion ->
                OutlinedCard(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            text = suggestion.title,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = suggestion.detail,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        if (analytics.styleTrends.isNotEmpty()) {
            scope.item {
                SectionTitle(title = "风格趋势")
            }
            val styleTrends = analytics.styleTrends.entries
                .toList()
                .sortedByDescending { it.value }
            scope.items(styleTrends) { (style, count) ->
                ListRow(
                    leadingIcon = Icons.Default.Checkroom,
                    title = style.displayNameCN,
                    subtitle = "单品数 $count",
                    trailing = null
                )
            }
        }
        val distribution = analytics.statistics.typeDistribution
        if (!distribution.isNullOrEmpty()) {
            scope.item {
                SectionTitle(title = "品类分布")
            }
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
