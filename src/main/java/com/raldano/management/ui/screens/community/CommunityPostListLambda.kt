/*
 * Renders the community feed into a LazyColumn as a reusable list-builder lambda, driven by a UI
 * state snapshot and an already-filtered post list. Each post gets a PostCard whose callbacks
 * either call the view model, forward an id to a navigation callback, or write into shared
 * MutableState holders that the hosting screen reads to open sheets or a fullscreen image. Sheet
 * callbacks write the selected object before setting the visibility flag.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.Post

// Feed content: a refresh indicator while reloading, one card per post, and an empty-state card.
internal class CommunityPostListLambda(
    private val displayedPosts: List<Post>,
    private val uiState: State<CommunityUiState>,
    private val onNavigateToUserPosts: (Int) -> Unit,
    private val selectedClothingForSheet: MutableState<Clothing?>,
    private val showClothingSheet: MutableState<Boolean>,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val fullscreenImageUrl: MutableState<String?>,
    private val viewModel: CommunityViewModel,
    private val onNavigateToPostDetail: (Int) -> Unit,
    private val selectedOutfitForSheet: MutableState<Outfit?>,
    private val showOutfitSheet: MutableState<Boolean>,
    private val onNavigateToWardrobe: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The indicator appears only when posts from an earlier load already exist, so a first
        // load with an empty post list adds no bar; it tests the state's posts, not
        // displayedPosts.
        if (uiState.value.loading && !uiState.value.posts.isEmpty()) {
            lazyColumn.item(
                key = "refresh_indicator",
                contentType = null,
            ) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
        // Items get no key and a null content type, so Compose tracks each card by its position in
        // displayedPosts.
        lazyColumn.items(displayedPosts.size, null, { null }) { index ->
            val post = displayedPosts[index]
            // Liking goes through the view model by post id; any card update comes from new state,
            // not from this lambda.
            val onLike: () -> Unit = { viewModel.toggleLike(post.id) }
            val onPostClick: () -> Unit = { onNavigateToPostDetail(post.id) }
            // Tapping comment opens the same detail screen as tapping the post.
            val onComment: () -> Unit = { onNavigateToPostDetail(post.id) }
            // The outfit is stored before the flag is raised, so a reader of showOutfitSheet sees
            // the matching selection; a null outfit is stored as null.
            val onOutfitClick: () -> Unit = {
                selectedOutfitForSheet.value = post.outfit
                showOutfitSheet.value = true
            }
            // A post with no wardrobe navigates with id 0.
            val onWardrobeClick: () -> Unit = { onNavigateToWardrobe(post.wardrobe?.id ?: 0) }
            // Remembered per item and keyed on the callback, so the same lambda instance is reused
            // until the callback changes.
            val onUserClick: (Int) -> Unit = remember(onNavigateToUserPosts) {
                { userId: Int -> onNavigateToUserPosts(userId) }
            }
            // Keyed on the two state holders, not their values, so writing to them does not
            // recreate the lambda.
            val onClothingClick: (Clothing) -> Unit = remember(selectedClothingForSheet, showClothingSheet) {
                { clothing: Clothing ->
                    selectedClothingForSheet.value = clothing
                    showClothingSheet.value = true
                }
            }
            // This local copy shadows the constructor property of the same name and is passed
            // through unchanged.
            val onNavigateToClothingDetail: (Int) -> Unit = onNavigateToClothingDetail
            // The tapped URL is written into shared state; this lambda never clears it.
            val onImageClick: (String) -> Unit = remember(fullscreenImageUrl) {
                { url: String -> fullscreenImageUrl.value = url }
            }
            PostCard(
                post = post,
                onLike = onLike,
                onPostClick = onPostClick,
                onComment = onComment,
                onOutfitClick = onOutfitClick,
                onWardrobeClick = onWardrobeClick,
                onUserClick = onUserClick,
                onClothingClick = onClothingClick,
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                onImageClick = onImageClick,
            )
        }
        // Checked against displayedPosts, so a search that filters every post out still shows this
        // card, even below the refresh bar.
        if (displayedPosts.isEmpty()) {
            lazyColumn.item(
                key = null,
                contentType = null,
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                ) {
                    // A non-blank search query takes precedence; only without one does filter mode
                    // "following" pick the second message, and any other mode gets the default.
                    val text = if (!uiState.value.searchQuery.isBlank()) {
                        "无匹配的帖子，试试其他关键词"
                    } else if (uiState.value.filterMode == "following") {
                        "还没有关注任何人，去发现更多有趣的用户吧！"
                    } else {
                        "还没有动态，点击右上角发布第一条动态吧！"
                    }
                    Text(
                        text = text,
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
