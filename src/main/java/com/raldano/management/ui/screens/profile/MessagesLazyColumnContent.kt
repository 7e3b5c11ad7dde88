/*
 * Fills a lazy list with one row per message in the current UI state, each followed by an inset
 * divider. Tapping a row writes that message and true into the two shared mutable states, which
 * the caller reads to show a detail view. It also asks the view model to mark the message read.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.UserMessageItem

internal class MessagesLazyColumnContent(
  private val uiState: State<MessagesUiState>,
  private val viewModel: MessagesViewModel,
  private val selectedMessage: MutableState<UserMessageItem?>,
  private val showDetail: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
  public override operator fun invoke(lazyListScope: LazyListScope) {
    // Rows are keyed by message id, which Compose requires to be unique within the list.
    lazyListScope.items(items = (uiState.value.messages), key = {
          it.id
        }, itemContent = { message ->
          // Opening a message shows its detail and marks it read if it was unread
          MessageRow(item = message, onClick = {
                selectedMessage.value = message
                showDetail.value = true
                if (!message.isRead) {
                  viewModel.markAsRead(message.id)
                }
              })
          Divider(modifier = Modifier.padding(start = (20.dp)), color =
              MaterialTheme.colorScheme.surfaceVariant.copy(alpha = (0.8f)))
        })
  }
}
