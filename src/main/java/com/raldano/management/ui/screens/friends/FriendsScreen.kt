package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendsScreen(
    onNavigateBack: () -> Unit = FriendsScreenFriendsScreenClosure,
    onNavigateToUserSearch: () -> Unit = FriendsScreenFriendsScreenClosure2,
    viewModel: FriendsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("好友") },
                navigationIcon = FriendsScreenFriendsScreenClosure4x1(onNavigateBack),
                actions = FriendsScreenFriendsScreenClosure4x2(onNavigateToUserSearch)
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            TabRow(
                selectedTabIndex = uiState.value.selectedTab,
                tabs = FriendsScreenFriendsScreenClosure5x1x1(uiState, viewModel)
            )
            uiState.value.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            }
            if (uiState.value.loading) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = if (uiState.value.selectedTab == 0) {
                        FriendsScreenFriendsScreenClosure5x1x4(uiState, viewModel)
                    } else {
                        FriendsScreenFriendsScreenClosure5x1x6(uiState, viewModel)
                    }
                )
            }
        }
    }
}
