/*
 * Shows a two-outfit vote screen driven by the uiState of OutfitVoteViewModel. The pair is loaded
 * once on entry, and again from the retry button, both through LoadOutfitsAction. The body picks
 * one branch per state: a spinner, a thank-you after voting, an error with retry and back buttons,
 * or the two outfit cards, each with its own vote action.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.components.CachedAsyncImage

/**
 * 穿搭PK：随机两套搭配，选一套投票
 */
@Composable
fun OutfitVoteScreen(
    onNavigateBack: () -> Unit = OutfitVoteEmptyAction,
    viewModel: OutfitVoteViewModel = hiltViewModel()
) {
    // Kept as the State holder rather than unwrapped, because the vote actions receive this holder
    // together with the view model.
    val uiState = viewModel.uiState.collectAsState()

    LaunchedEffect(Unit) { LoadOutfitsAction(viewModel)() }

    ArtisticBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = { TopBarContent(onNavigateBack)() }
        ) { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val state = uiState.value
                // Branches are checked in order: loading wins over voted, voted over error, and
                // error over showing outfits. When none holds, such as when one outfit is still
                // null, the column stays empty.
                when {
                    state.loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                    state.voted -> {
                        Text("投票成功，感谢参与！", style = MaterialTheme.typography.titleMedium)
                        Button(onClick = onNavigateBack, content = `ComposableSingletons$OutfitVoteScreenKt`.lambda_5)
                    }
                    state.error != null -> {
                        Text(state.error, color = MaterialTheme.colorScheme.error)
                        // A new LoadOutfitsAction is created on each recomposition and used
                        // directly as the click handler, so retry runs the same load as on entry.
                        Button(onClick = LoadOutfitsAction(viewModel), content = `ComposableSingletons$OutfitVoteScreenKt`.lambda_3)
                        Button(onClick = onNavigateBack, content = `ComposableSingletons$OutfitVoteScreenKt`.lambda_4)
                    }
                    state.outfit1 != null && state.outfit2 != null -> {
                        Text("你更喜欢哪一套？", style = MaterialTheme.typography.titleMedium)
                        OutfitVoteCard(state.outfit1, VoteFirstOutfitAction(viewModel, uiState))
                        Text("VS", style = MaterialTheme.typography.titleLarge)
                        OutfitVoteCard(state.outfit2, VoteSecondOutfitAction(viewModel, uiState))
                    }
                }
            }
        }
    }
}

/**
 * One outfit in the vote: its name, a row with the first image of each clothing item, and a
 * full-width button that calls onVote.
 */
@Composable
private fun OutfitVoteCard(outfit: Outfit, onVote: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(outfit.name, style = MaterialTheme.typography.titleSmall)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(outfit.clothingItems) { item ->
                    val image = item.clothing.images?.split(";")?.firstOrNull()?.trim().orEmpty()
                    if (image.isNotEmpty()) {
                        CachedAsyncImage(image, contentDescription = null, modifier = Modifier.size(80.dp), contentScale = ContentScale.Crop)
                    }
                }
            }
            Button(onClick = onVote, modifier = Modifier.fillMaxWidth()) { Text("投TA一票") }
        }
    }
}
