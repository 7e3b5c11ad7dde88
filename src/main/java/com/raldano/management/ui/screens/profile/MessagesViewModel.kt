/*
 * Holds the inbox as one observable state: loadMessages fetches the list from the API, and the
 * mark-as-read calls patch the local list after the server call, with no reload. Each update
 * copies the current state and keeps the fields it does not touch.
 */
package com.raldano.management.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.util.MessageUnreadRefreshBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** 消息页 ViewModel：拉取收件箱、标记已读 */
@HiltViewModel
class MessagesViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(MessagesUiState())
    val uiState: StateFlow<MessagesUiState> = _uiState.asStateFlow()

    fun loadMessages() {
        viewModelScope.launch {
            // Clears any earlier error, so a retry does not keep showing the old message.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getMessages()
                if (response.isSuccessful) {
                    // A successful response with no body counts as an empty inbox, not an error.
                    val list = response.body() ?: emptyList()
                    _uiState.value = _uiState.value.copy(
                        messages = list,
                        loading = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载消息失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载消息失败: ${e.message}"
                )
            }
        }
    }

    fun markAsRead(userMessageId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.markMessageRead(userMessageId)
                if (response.isSuccessful) {
                    // Only the matching id turns read; on a failed response or exception the list
                    // stays as it was and no error is shown.
                    val updated = _uiState.value.messages.map { item ->
                        if (item.id == userMessageId) item.copy(isRead = true) else item
                    }
                    _uiState.value = _uiState.value.copy(messages = updated)
                    MessageUnreadRefreshBus.notifyChanged()
                }
            } catch (_: Exception) { }
        }
    }

    /** 将所有未读消息逐条调用「已读」接口，完成后把调用成功的条目在本地标为已读 */
    fun markAllAsRead() {
        viewModelScope.launch {
            // Takes the unread items as they stand now; if there are none, no request is made.
            val unread = _uiState.value.messages.filter { !it.isRead }
            if (unread.isEmpty()) return@launch
            val done = mutableSetOf<Int>()
            for (item in unread) {
                try {
                    // Each failure is swallowed, so one bad id does not stop the rest.
                    if (apiService.markMessageRead(item.id).isSuccessful) done.add(item.id)
                } catch (_: Exception) { }
            }
            // Marks read locally only the messages whose request succeeded.
            _uiState.value = _uiState.value.copy(
                messages = _uiState.value.messages.map { if (it.id in done) it.copy(isRead = true) else it }
            )
            MessageUnreadRefreshBus.notifyChanged()
        }
    }
}
