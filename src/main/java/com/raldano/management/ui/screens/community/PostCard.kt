/*
 * Renders one post as a tappable card: author row, text, images, an optional outfit with its
 * clothing items, an optional wardrobe chip, and like and comment buttons. Every action goes out
 * through a callback, most of which default to doing nothing, so callers wire up only what they
 * need. A tap on the card opens the post. The author row, images, chips and clothing labels have
 * their own handlers, which take the tap instead.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Post
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.formatDateOnly
import com.raldano.management.util.getDisplayName

// 帖子卡片：作者、内容、图片、搭配/衣橱/单品、点赞与评论
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostCard(
    post: Post,
    onLike: () -> Unit,
    onPostClick: () -> Unit = {},
    onComment: () -> Unit = {},
    onOutfitClick: () -> Unit = {},
    onWardrobeClick: () -> Unit = {},
    onUserClick: (Int) -> Unit = {},
    onClothingClick: (Clothing) -> Unit = {},
    onNavigateToClothingDetail: (Int) -> Unit = {},
    onImageClick: (String) -> Unit = {}
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onPostClick),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        )
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A click on this row reports post.userId rather than opening the post.
            Row(
                modifier = Modifier.clickable { onUserClick(post.userId) },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Person, contentDescription = "用户", modifier = Modifier.size(20.dp))
                // Uses the nickname, then the username, then "未知用户" when user is null or both
                // names are null.
                Text(
                    text = post.user?.nickname ?: post.user?.username ?: "未知用户",
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = formatDateOnly(post.createdAt),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Text(text = post.content, style = MaterialTheme.typography.bodyMedium)

            // images 为分号分隔的路径
            val images = post.images?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            // Entries are trimmed and blanks dropped; for example "a.jpg; ;b.jpg" gives
            // ["a.jpg","b.jpg"]. The row is left out when nothing remains.
            if (images.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each thumbnail passes its trimmed path to onImageClick. Clipping comes
                    // before clickable, so the touch area and ripple follow the rounded corners.
                    items(images) { path ->
                        CachedAsyncImage(
                            path,
                            contentDescription = "帖子图片",
                            modifier = Modifier
                                .size(120.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onImageClick(path) },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // The outfit chip calls onOutfitClick without arguments, so the caller has to know
            // which outfit it is from the post it passed in.
            post.outfit?.let { outfit ->
                AssistChip(onClick = onOutfitClick, label = { Text("搭配：${outfit.name}") })
                if (outfit.clothingItems.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each clothing name has two gestures: a tap passes the Clothing object to
                        // onClothingClick, and a long press passes its id to
                        // onNavigateToClothingDetail. Padding is applied after the click modifier,
                        // so the padded area is part of the target.
                        items(outfit.clothingItems) { item ->
                            Text(
                                text = item.clothing.getDisplayName(),
                                style = MaterialTheme.typography.labelMedium,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .combinedClickable(
                                        onClick = { onClothingClick(item.clothing) },
                                        onLongClick = { onNavigateToClothingDetail(item.clothing.id) }
                                    )
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                            )
                        }
                    }
                }
            }
            // The chip is shown whenever wardrobeId is set, even if the wardrobe object is null;
            // in that case it carries the fallback label "衣橱".
            if (post.wardrobeId != null) {
                AssistChip(onClick = onWardrobeClick, label = { Text(post.wardrobe?.name ?: "衣橱") })
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // isLiked drives the icon, description and tint together, and the count comes from
                // likeCount after a leading space. Both are read from post, so they change only
                // when a new Post is passed in.
                TextButton(onClick = onLike) {
                    Icon(
                        imageVector = if (post.isLiked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = if (post.isLiked) "取消点赞" else "点赞",
                        tint = if (post.isLiked) Color.Red else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Text(" ${post.likeCount}")
                }
                // The comment button shows no count and only calls onComment.
                TextButton(onClick = onComment) {
                    Icon(Icons.Default.ChatBubbleOutline, contentDescription = "评论")
                }
            }
        }
    }
}
