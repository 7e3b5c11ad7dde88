package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.raldano.management.util.Config

@Composable
fun FollowItemCard(
    userId: Int,
    username: String?,
    nickname: String?,
    avatar: String?,
    createdAt: String?,
    showFollowButton: Boolean,
    showUnfollowButton: Boolean,
    onFollowClick: () -> Unit,
    onUnfollowClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AsyncImage(
            model = Config.getImageUrl(avatar),
            contentDescription = null,
            modifier = Modifier.size(44.dp).clip(CircleShape)
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(nickname?.takeIf { it.isNotBlank() } ?: username ?: "用户$userId", style = MaterialTheme.typography.titleSmall)
            username?.let { Text("@$it", style = MaterialTheme.typography.bodySmall) }
            createdAt?.let { Text(it.take(10), style = MaterialTheme.typography.labelSmall) }
        }
        if (showFollowButton) {
            Button(onClick = onFollowClick) { Text("关注") }
        }
        if (showUnfollowButton) {
            OutlinedButton(onClick = onUnfollowClick) { Text("取消关注") }
        }
    }
}
