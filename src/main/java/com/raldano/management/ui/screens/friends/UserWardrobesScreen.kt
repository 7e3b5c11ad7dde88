package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import com.raldano.management.util.Config

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserWardrobesScreen(
    userId: Int,
    onNavigateBack: () -> Unit = {},
    viewModel: UserWardrobesViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    LaunchedEffect(userId) { viewModel.loadUserWardrobes(userId) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("TA的衣橱") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                }
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            val state = uiState.value
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else if (state.wardrobes.isEmpty()) {
                Text("暂无公开衣橱", modifier = Modifier.padding(16.dp))
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(state.wardrobes) { wardrobe ->
                    FilterChip(
                        selected = wardrobe.id == state.selectedWardrobe?.id,
                        onClick = { viewModel.selectWardrobe(wardrobe.id) },
                        label = { Text(wardrobe.name) }
                    )
                }
            }
            val clothes = state.wardrobeDetail?.clothing_items.orEmpty()
            if (state.wardrobeDetail != null && clothes.isEmpty()) {
                Text("衣橱里还没有衣物", modifier = Modifier.padding(16.dp))
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(clothes) { item ->
                    Column {
                        AsyncImage(
                            model = Config.getImageUrl(item.clothing?.images),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                        )
                        Text(
                            item.clothing?.category ?: item.clothing?.clothing_type ?: "",
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
