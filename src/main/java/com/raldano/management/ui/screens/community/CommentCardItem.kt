/*
 * Renders the input row for commenting on one post, with an emoji button, a text field of up to
 * two visible lines and a send button. The draft lives in the caller's MutableState, so the caller
 * owns it and it survives recomposition. This composable only reads and writes that state. Sending
 * passes the post id and text to PostDetailViewModel.addComment and then empties the shared draft.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.CommentCardItem(
    commentText: MutableState<String>,
    viewModel: PostDetailViewModel,
    postId: Int
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IconButton(onClick = { /* 表情 */ }) {
                Icon(Icons.Default.EmojiEmotions, contentDescription = "表情")
            }
            
            OutlinedTextField(
                value = commentText.value,
                onValueChange = { commentText.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("说点什么...") },
                singleLine = false,
                maxLines = 2
            )
            
            TextButton(
                onClick = { 
                    if (commentText.value.isNotBlank()) {
                        viewModel.addComment(postId, commentText.value) 
                        commentText.value = ""
                    }
                }
            ) {
                Text("发送")
            }
        }
    }
}
