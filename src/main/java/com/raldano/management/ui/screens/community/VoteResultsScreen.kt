package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.raldano.management.data.model.VoteOutfitInfo
import com.raldano.management.data.model.VoteResult
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.navigation.AdaptiveTopAppBar

/**
 * 穿搭PK投票结果：按总票数 / 比例 / 时间排序，排序变化时重新加载
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoteResultsScreen(
    onNavigateBack: () -> Unit = VoteResultsEmptyAction,
    viewModel: VoteResultsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val expandedSortBy = remember { mutableStateOf(false) }
    val expandedOrder = remember { mutableStateOf(false) }

    LaunchedEffect(uiState.value.sortBy, uiState.value.sortOrder) {
        viewModel.loadResults()
    }

    ArtisticBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                AdaptiveTopAppBar(
                    title = { Text("投票结果") },
                    navigationIcon = VoteResultsNavIconContent(onNavigateBack),
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { paddingValues ->
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("排序")
                    ExposedDropdownMenuBox(
                        expanded = expandedSortBy.value,
                        onExpandedChange = ExpandedSortByChangeHandler(expandedSortBy),
                        content = SortByDropdownBoxContent(expandedSortBy, uiState, viewModel)
                    )
                    ExposedDropdownMenuBox(
                        expanded = expandedOrder.value,
                        onExpandedChange = ExpandedOrderChangeHandler(expandedOrder)
                    ) {
                        OutlinedTextField(
                            value = if (uiState.value.sortOrder == "asc") "升序" else "降序",
                            onValueChange = OrderValueChangeHandler,
                            modifier = Modifier.width(100.dp).menuAnchor(),
                            readOnly = true,
                            trailingIcon = OrderTrailingIconContent(expandedOrder)
                        )
                        ExposedDropdownMenu(expanded = expandedOrder.value, onDismissRequest = CloseOrderMenu(expandedOrder)) {
                            DropdownMenuItem(text = { Text("降序") }, onClick = {
                                viewModel.updateSortOrder("desc")
                                expandedOrder.value = false
                            })
                            DropdownMenuItem(text = { Text("升序") }, onClick = {
                                viewModel.updateSortOrder("asc")
                                expandedOrder.value = false
                            })
                        }
                    }
                }
                uiState.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                if (uiState.value.isLoading && uiState.value.results.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else if (uiState.value.results.isEmpty()) {
                    Text("暂无投票结果", modifier = Modifier.padding(16.dp))
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = ResultsLazyColumnContent(uiState)
                    )
                }
            }
        }
    }
}

// 一条投票结果：两套搭配的票数与比例，以及总票数
@Composable
internal fun VoteResultCard(result: VoteResult) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            VoteOutfitLine(result.outfit1)
            VoteOutfitLine(result.outfit2)
            Text(
                text = "总票数：${result.totalVotes}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Composable
private fun VoteOutfitLine(info: VoteOutfitInfo) {
    Text(
        text = "${info.name}：${info.votes}票（${String.format("%.1f", info.percentage)}%）",
        style = MaterialTheme.typography.bodyMedium
    )
}
