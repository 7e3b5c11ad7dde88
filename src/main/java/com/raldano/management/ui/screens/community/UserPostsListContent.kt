/*
 * Renders a scrollable list of community post cards from the UI state and routes each card's taps
 * to the view model or the caller's callbacks. Likes go to toggleLike, and both post and user taps
 * open post detail. Outfit and clothing taps store a selection, then open a sheet.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit

/**
 * Holds no state itself; the caller keeps the selections and sheet visibility through these setter
 * callbacks.
 */
@Composable
internal fun UserPostsListContent(
    uiState: UserPostsUiState,
    viewModel: UserPostsViewModel,
    onNavigateToPostDetail: (Int) -> Unit,
    onNavigateToWardrobe: (Int) -> Unit,
    onNavigateToClothingDetail: (Int) -> Unit,
    onSelectedOutfit: (Outfit?) -> Unit,
    onShowOutfitSheet: (Boolean) -> Unit,
    onSelectedClothing: (Clothing?) -> Unit,
    onShowClothingSheet: (Boolean) -> Unit,
    onFullscreenImage: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // One card per entry in uiState.posts, in order; an empty list shows nothing.
        items(items = uiState.posts) { post ->
            PostCard(
                post = post,
                onLike = { viewModel.toggleLike(post.id) },
                onPostClick = { onNavigateToPostDetail(post.id) },
                onUserClick = { onNavigateToPostDetail(post.id) },
                onOutfitClick = {
                    post.outfit?.let {
                        // The outfit is set before the sheet opens, so the sheet shows it; posts
                        // without an outfit ignore the tap.
                        onSelectedOutfit(it)
                        onShowOutfitSheet(true)
                    }
                },
                onWardrobeClick = {
                    post.wardrobeId?.let { onNavigateToWardrobe(it) }
                },
                onClothingClick = { item ->
                    onSelectedClothing(item)
                    onShowClothingSheet(true)
                },
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                onImageClick = { url -> onFullscreenImage(url) }
            )
        }
    }
}
