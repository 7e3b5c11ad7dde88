/*
 * Shows a scrollable list of messages from MessagesViewModel and opens one message in a dialog
 * when it is tapped. The screen collects the view model's uiState and calls loadMessages on first
 * composition and on every pull-to-refresh, then shows either a loading, error, empty or list
 * state inside a centered card. Tapping a row stores the message in selectedMessage, sets
 * showDetail, and calls markAsRead for unread messages, and the dialog at the end reads both values.
 * MessageRow draws one entry, and its time label comes from formatMessageTimeLikeIOS, which uses
 * isInCurrentWeek to decide when to show a weekday name.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.UserMessageItem
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The opt-in is required because the pull-to-refresh APIs come from the experimental Material 1
 * package, not Material 3.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MessagesScreen(
    model: MessagesViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {}
) {
    val uiState by model.uiState.collectAsState()
    // selectedMessage and showDetail are always set together on tap and cleared together on
    // dismiss, and the dialog appears only when both are set.
    var selectedMessage by remember { mutableStateOf<UserMessageItem?>(null) }
    var showDetail by remember { mutableStateOf(false) }
    // The refreshing state follows uiState.loading, so the spinner stays visible until the view
    // model clears its loading flag after a pull reloads the list.
    val pullRefreshState = rememberPullRefreshState(uiState.loading, { model.loadMessages() })

    // The Unit key runs this load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.loadMessages() }

    Scaffold(topBar = {
        AdaptiveTopAppBar(
            title = { Text("消息") },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "返回")
                }
            }
        )
    }) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(pullRefreshState)
        ) {
            Surface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp, vertical = 40.dp)
                    .fillMaxWidth()
                    .heightIn(min = 260.dp, max = 480.dp),
                shape = RoundedCornerShape(22.dp),
                tonalElevation = 3.dp,
                color = MaterialTheme.colorScheme.surface
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                ) {
                    // The checks run in order, so a load in progress hides both an earlier error
                    // and any messages already shown, and the error text takes precedence over an
                    // empty list.
                    if (uiState.loading) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { Text("加载中...", color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    } else if (uiState.error != null) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            Text("消息加载失败", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    } else if (uiState.messages.isEmpty()) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { Text("暂无消息", color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    } else {
                        // Booleans sort false before true, so unread messages come first, and
                        // inside each group createdAt is compared as a plain string. A null
                        // createdAt becomes "", which places it before every dated message in its
                        // group. The sort is redone on each recomposition of this branch.
                        val sorted = uiState.messages.sortedWith(
                            compareBy<UserMessageItem>({ it.isRead }, { ts -> ts.createdAt ?: "" })
                        )
                        LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                            items(sorted) { msg ->
                                MessageRow(
                                    item = msg,
                                ) {
                                    // The dialog shows the item as it was when tapped. markAsRead is
                                    // skipped for messages that are already read, so reopening one
                                    // does not call the view model again.
                                    selectedMessage = msg
                                    showDetail = true
                                    if (!msg.isRead) model.markAsRead(msg.id)
                                }
                                HorizontalDivider()
                            }
                        }
                    }
                }
            }
            // The indicator is placed after the card so it is drawn on top, pinned to the top edge
            // of the refresh area.
            PullRefreshIndicator(refreshing = uiState.loading, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
        }
    }

    // 详情弹窗
    if (showDetail && selectedMessage != null) {
        // A local val is needed because a delegated var cannot be smart-cast, and the condition
        // above already ensures the value is not null.
        val msg = selectedMessage!!
        // Turning off the platform default width lets the Surface below size itself as a fraction
        // of the whole window, 90% wide and 60% tall.
        Dialog(
            onDismissRequest = { showDetail = false; selectedMessage = null },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .fillMaxHeight(0.6f),
                    shape = RoundedCornerShape(22.dp),
                    tonalElevation = 4.dp,
                    color = MaterialTheme.colorScheme.surface
                ) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        // In the dialog the title falls back to "通知" only when it is null, while
                        // the list row also falls back when the title is blank.
                        Text(text = msg.title ?: "通知", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(8.dp))
                        Text(text = msg.content.orEmpty())
                        // The weighted spacer takes up the remaining height, which pushes the
                        // close button to the bottom of the dialog.
                        Spacer(Modifier.weight(1f))
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            TextButton(onClick = { showDetail = false; selectedMessage = null }) { Text("关闭") }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun MessageRow(
    item: UserMessageItem,
    onClick: () -> Unit = {}
) {
    // The label is recomputed only when createdAt changes, so it is not re-parsed on every
    // recomposition.
    val timeText = remember(item.createdAt) { formatMessageTimeLikeIOS(item.createdAt) }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
        , color = MaterialTheme.colorScheme.surface
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The fixed 8dp slot stays in place even for read messages, so titles line up whether
            // or not a dot is drawn.
            Box(
                modifier = Modifier
                    .padding(top = 6.dp, end = 12.dp)
                    .size(8.dp),
                contentAlignment = Alignment.Center
            ) {
                val dotColor = if (!item.isRead) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
                if (!item.isRead) {
                    Box(modifier = Modifier.size(8.dp).background(dotColor, CircleShape))
                } else {
                    Box(modifier = Modifier.size(8.dp))
                }
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // A null or blank title shows "通知". Unread titles are semibold and read titles use
                // normal weight.
                Text(
                    text = item.title?.takeIf { it.isNotBlank() } ?: "通知",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.SemiBold),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The content is trimmed, and when nothing is left the text line is left out
                // entirely, so the row is shorter.
                val content = item.content?.trim().orEmpty()
                if (content.isNotBlank()) {
                    Text(
                        text = content,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val sender = item.senderUsername?.takeIf { it.isNotBlank() }
                    if (sender != null) {
                        Text(
                            text = sender,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The weighted spacer pushes the time to the right edge even when there is no
                    // sender to show.
                    Spacer(Modifier.weight(1f))
                    if (!timeText.isNullOrBlank()) {
                        Text(
                            text = timeText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Parses an ISO-8601 timestamp with an offset, converts it to the device's zone, and picks a
 * label. A time today shows as "HH:mm", yesterday shows as "昨天", an earlier or later day in the
 * same Monday-to-Sunday week shows the full Chinese weekday name, and any other day shows as
 * "MM/dd". Null or blank input returns null, so no time is shown. Input that cannot be parsed,
 * including a timestamp with no offset, falls back to its first ten characters with dashes
 * replaced by slashes, so "yyyy-MM-dd HH:mm" becomes "yyyy/MM/dd".
 */
private fun formatMessageTimeLikeIOS(createdAt: String?): String? {
    val raw = createdAt?.trim().orEmpty()
    if (raw.isBlank()) return null
    return try {
        val zone = ZoneId.systemDefault()
        val dateTime = OffsetDateTime.parse(raw).atZoneSameInstant(zone)
        val day = dateTime.toLocalDate()
        val today = LocalDate.now(zone)
        // Yesterday is checked before the week test because yesterday usually falls in the current
        // week too. The exception is Monday, when yesterday belongs to the week before.
        when {
            day == today -> dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            day == today.minusDays(1) -> "昨天"
            isInCurrentWeek(day, today) -> day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)
            else -> dateTime.format(DateTimeFormatter.ofPattern("MM/dd"))
        }
    } catch (_: Exception) {
        raw.take(10).replace("-", "/")
    }
}

private fun isInCurrentWeek(date: LocalDate, today: LocalDate): Boolean {
    // Monday has day value 1 and Sunday has 7, so (value + 6) % 7 counts the days back to Monday.
    // For Wednesday (3) that is 9 % 7 = 2 days back, and for Sunday (7) it is 13 % 7 = 6 days
    // back.
    val startOfWeek = today.minusDays(((today.dayOfWeek.value + 6) % 7).toLong()) // Monday
    val endOfWeek = startOfWeek.plusDays(6)
    // Both ends of the range are included, so the Monday and the Sunday themselves count as part
    // of the current week.
    return !date.isBefore(startOfWeek) && !date.isAfter(endOfWeek)
}
