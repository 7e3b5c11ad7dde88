/*
 * Shows the posts held by MyCommunityViewModel, with actions to like, open the detail screen and
 * delete. The posts are requested once when the screen enters composition, and every later change
 * arrives through the collected uiState. Deleting goes through a confirmation step: the delete
 * icon only stores the post id in postToDelete, and the dialog calls deletePost once confirmed.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.navigation.AdaptiveTopAppBar

/**
 * 我的社区：自己发布的动态，可点赞、删除
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyCommunityScreen(
    onNavigateBack: () -> Unit = {},
    onNavigateToPostDetail: (Int) -> Unit = {},
    viewModel: MyCommunityViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Serves as both the dialog flag and its target. A non-null value shows the confirmation for
    // that post id, and null hides it.
    var postToDelete by remember { mutableStateOf<Int?>(null) }

    // Keyed on Unit, so the load runs once per entry into composition.
    LaunchedEffect(Unit) { viewModel.loadMyPosts() }

    ArtisticBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                AdaptiveTopAppBar(
                    title = `ComposableSingletons$MyCommunityScreenKt`.lambda_1,
                    navigationIcon = { IconButton(onClick = onNavigateBack, content = `ComposableSingletons$MyCommunityScreenKt`.lambda_2) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { paddingValues ->
            if (uiState.loading && uiState.posts.isEmpty()) {
                // The full-screen spinner appears only while loading with no posts yet. A reload
                // while posts are already shown keeps the list visible.
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // An error is added as the first list item, above any posts still held,
                    // instead of replacing the list.
                    uiState.error?.let { error ->
                        item { Text(error, color = MaterialTheme.colorScheme.error) }
                    }
                    items(uiState.posts) { post ->
                        Column {
                            // Tapping the card and tapping its comment button both open the same
                            // post's detail screen.
                            PostCard(
                                post = post,
                                onLike = { viewModel.toggleLike(post.id) },
                                onPostClick = { onNavigateToPostDetail(post.id) },
                                onComment = { onNavigateToPostDetail(post.id) }
                            )
                            // This only records the id; nothing is deleted until the dialog is
                            // confirmed.
                            IconButton(
                                onClick = { postToDelete = post.id },
                                modifier = Modifier.align(Alignment.End),
                                content = `ComposableSingletons$MyCommunityScreenKt`.lambda_6
                            )
                        }
                    }
                    // The empty-state item comes after the error item, so an error with no posts
                    // shows both.
                    if (uiState.posts.isEmpty()) {
                        item(content = `ComposableSingletons$MyCommunityScreenKt`.lambda_5)
                    }
                }
            }
        }
    }

    // Confirm calls deletePost and clears postToDelete in the same click, so the dialog closes at
    // once without waiting for the deletion to finish.
    postToDelete?.let { postId ->
        AlertDialog(
            onDismissRequest = { postToDelete = null },
            title = `ComposableSingletons$MyCommunityScreenKt`.lambda_3,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deletePost(postId)
                    postToDelete = null
                }) { Text("删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { postToDelete = null }) { Text("取消") } }
        )
    }
}
