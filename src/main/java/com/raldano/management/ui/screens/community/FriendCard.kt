/*
 * Draws a fixed-width, tappable card for one friend entry, showing a generic person icon, a
 * one-line name and a relationship label.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Friend
import com.raldano.management.data.model.FriendType

// 好友卡片：头像、昵称、关系（好友 / 粉丝）
@Composable
fun FriendCard(friend: Friend, onClick: () -> Unit) {
    Card(modifier = Modifier.width(88.dp).clickable(onClick = onClick)) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(36.dp))
            // The name falls back from nickname to username, then to an empty string when
            // friend_user or both names are null. Long names end in an ellipsis.
            Text(
                text = friend.friend_user?.nickname ?: friend.friend_user?.username ?: "",
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Only FriendType.FRIEND reads "好友"; every other type shows "粉丝".
            Text(
                text = if (friend.type == FriendType.FRIEND) "好友" else "粉丝",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
