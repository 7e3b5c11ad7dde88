/*
 * Shows three equal-width stat cards in one full-width row: total clothing count, total wear count
 * and average wear count, all read from the analytics. As a LazyItemScope extension, it is placed
 * as an item of a lazy list.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.WardrobeAnalytics

@Composable
internal fun LazyItemScope.StatCardRow(analytics: WardrobeAnalytics) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the width left over after the two 8dp gaps into thirds.
        StatCard(
            title = "总服装数",
            value = analytics.totalClothing.toString(),
            modifier = Modifier.weight(1f)
        )
        // A null total wear count is shown as 0.
        StatCard(
            title = "总穿着次数",
            value = (analytics.statistics.totalWearCount ?: 0).toString(),
            modifier = Modifier.weight(1f)
        )
        // A null average becomes 0.0, and toInt truncates instead of rounding, so 3.7 shows as 3.
        StatCard(
            title = "平均穿着次数",
            value = (analytics.statistics.averageWearCount ?: 0.0).toInt().toString(),
            modifier = Modifier.weight(1f)
        )
    }
}
