/*
 * Shows statistics for one wardrobe. The screen collects the view model's state, fires its load
 * action whenever wardrobeId changes, and lets the top bar and the error row trigger refresh or
 * retry. Below the bar, the analytics list appears whenever data exists, and a spinner appears
 * only while a load runs with no data yet. The remaining composables draw stat cards, section
 * titles and distribution bars, where each bar is one category's share of the wardrobe's total
 * clothing count.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.WardrobeAnalytics
import com.raldano.management.ui.navigation.AdaptiveTopAppBar

@Composable
fun WardrobeAnalyticsScreen(
    wardrobeId: Int,
    onNavigateBack: () -> Unit,
    viewModel: WardrobeAnalyticsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on wardrobeId, so the effect starts again when the screen is reused for another
    // wardrobe.
    LaunchedEffect(wardrobeId) { LoadAnalyticsAction(viewModel, wardrobeId) }
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text(uiState.analytics?.wardrobeName ?: "衣橱分析") },
                navigationIcon = { NavigationIconContent(onNavigateBack) },
                actions = { RefreshAction(viewModel, wardrobeId) }
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The error row sits above the list, so an error can appear together with data loaded
            // earlier.
            uiState.error?.let { error ->
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                    TextButton(onClick = { RetryLoadAction(viewModel, wardrobeId) }) { Text("重试") }
                }
            }
            val analytics = uiState.analytics
            // Data takes priority over the loading flag. With no data, no loading and no error,
            // this area stays empty.
            if (analytics != null) {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = WardrobeAnalyticsLazyContent(analytics)
                )
            } else if (uiState.isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }
}

@Composable
internal fun StatCard(title: String, value: String, modifier: Modifier = Modifier) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            Text(title, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
internal fun SectionTitle(title: String) {
    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
}

@Composable
internal fun LazyItemScope.TopSummaryContent(analytics: WardrobeAnalytics) {
    StatCardRow(analytics)
}

@Composable
internal fun TypeDistributionContent(analytics: WardrobeAnalytics) {
    // A missing map becomes empty and draws no rows; totalClothing is the shared denominator for
    // every bar.
    DistributionContent(analytics.statistics.typeDistribution.orEmpty(), analytics.totalClothing)
}

@Composable
internal fun SeasonDistributionContent(analytics: WardrobeAnalytics) {
    DistributionContent(analytics.statistics.seasonDistribution.orEmpty(), analytics.totalClothing)
}

@Composable
private fun DistributionContent(distribution: Map<String, Int>, total: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Sorted by count with the highest first; equal counts keep the map's iteration order
        // because the sort is stable.
        distribution.entries.sortedByDescending { it.value }.forEach { (name, count) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                Text("$count", style = MaterialTheme.typography.bodyMedium)
            }
            LinearProgressIndicator(
                progress = { if (total > 0) count.toFloat() / total else 0f },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
