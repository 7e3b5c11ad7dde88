/*
 * Renders a list of upload tasks observed from a view model, with one card per task and a centred
 * message when the list is empty. Each card picks one of two layouts by status. Most statuses get
 * a fixed-height card with an image strip and an action button. Failed uploads get a growing list
 * of failed files with thumbnails and reasons. A status tab is overlaid on every card's top-right
 * corner, and cancel and retry taps flow back into the view model's cancelTask and retryTask for
 * that task. Failed entries are picked out by a text prefix on each progress value.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem

/**
 * 上传进度页面
 * 显示所有上传任务并支持详细状态跟踪
 */
@Composable
fun UploadProgressScreen(
    viewModel: UploadProgressViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onNavigateToClothingEdit: (Int) -> Unit = {}
) {
    // Collecting the view model's tasks as state makes the screen recompose with each new list, so
    // switching between the empty message and the list needs no other trigger.
    val uploadTasks by viewModel.tasks.collectAsState()
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("上传进度") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { innerPadding ->
        if (uploadTasks.isEmpty()) {
            // Shown only when there are no tasks; the box takes the scaffold's inner padding so
            // the message centres in the area below the top bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无上传任务",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // The inner padding keeps the list clear of the top bar, and cards are spaced 12dp
            // apart.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = DesignSystem.Page.horizontal, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each card's callbacks capture its own task, so a tap cancels or retries exactly
                // the task shown on that card.
                items(uploadTasks) { task ->
                    UploadTaskCard(
                        task = task,
                        onCancel = { viewModel.cancelTask(task.id) },
                        onRetry = { viewModel.restartTask(task.id) },
                        onConfirm = { viewModel.completeTask(task.id) },
                        onEdit = { task.clothingIds.firstOrNull()?.let(onNavigateToClothingEdit) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one task as a bordered, tinted card. Only UPLOAD_FAILED switches to the auto-height
 * failure layout. Every other status, cancelled included, uses the fixed CARD_HEIGHT layout, which
 * is where the cancel and retry buttons live. The status tab is drawn last, over the top-right
 * corner, so it stays on top of either layout.
 */
@Composable
internal fun UploadTaskCard(
    task: UploadTask,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onConfirm: () -> Unit = {},
    onEdit: () -> Unit = {}
) {
    // Cancelled tasks are not treated as terminal here, so they keep the image strip and get the
    // retry button.
    val isTerminal = task.status == UploadTaskStatus.UPLOAD_FAILED
    val borderColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
    val cardShape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
    // 上传失败时，高度根据额外内容（失败原因等）自适应；其他状态保持固定高度
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isTerminal) Modifier.wrapContentHeight() else Modifier.height(CARD_HEIGHT))
            .border(1.dp, borderColor, cardShape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f), cardShape)
    ) {
        // 根据状态选择布局：非失败态使用 2:1 排布；失败态使用卡片列表展示错误详情（缩略图+错误）
        if (isTerminal) {
            // This layout pads its top by an extra 22dp so its text starts below the overlaid
            // status tab.
            FailedUploadTaskContent(task = task)
        } else {
            NonFailedUploadTaskContent(task = task, onCancel = onCancel, onRetry = onRetry, onConfirm = onConfirm, onEdit = onEdit)
        }
        // 顶部标签（Overlay），利用 zIndex 置于顶层
        val statusColor = when (task.status) {
            // The when has no else branch, so it must list every status. Failed and cancelled use
            // the error color, waiting uses the muted onSurfaceVariant, and the rest use primary.
            UploadTaskStatus.RECOGNIZING -> MaterialTheme.colorScheme.primary
            UploadTaskStatus.UPLOAD_FAILED -> MaterialTheme.colorScheme.error
            UploadTaskStatus.CANCELLED -> MaterialTheme.colorScheme.error
            UploadTaskStatus.PENDING_CONFIRM -> MaterialTheme.colorScheme.primary
            UploadTaskStatus.COMPLETED -> MaterialTheme.colorScheme.primary
            UploadTaskStatus.WAITING -> MaterialTheme.colorScheme.onSurfaceVariant
        }
        // Aligned to the top end with zIndex 1 so it draws over the content. Only its bottom-start
        // corner is rounded, so it reads as a tab hanging from the card's edge.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .zIndex(1f)
                .padding(top = 0.dp, end = 0.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = DesignSystem.CornerRadius.small, bottomEnd = 0.dp)
                )
                .padding(start = 6.dp, end = 4.dp, top = 2.dp, bottom = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The label text comes from the task's displayStatusText rather than from the status
            // value itself.
            Text(
                text = task.displayStatusText,
                color = statusColor,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Splits the fixed-height card 2:1, with a strip of up to four image tiles on the left and a
 * bottom-aligned action column on the right.
 */
@Composable
private fun NonFailedUploadTaskContent(task: UploadTask, onCancel: () -> Unit, onRetry: () -> Unit, onConfirm: () -> Unit, onEdit: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // 左侧四图拼接区（占 2/3）
        Row(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 根据总图片数决定是否显示渐变覆盖
            val totalForGradient = task.imageUris.size
            // The gradient appears only with four or more images. With exactly three, the fourth
            // tile is empty and nothing is overlaid.
            val showGradientOver4th = totalForGradient > 3
            // Floored at 1 so that an empty image list counts as a single image. With 0 or 1
            // images every tile uses the small radius; with 2 or more, only the first tile does
            // and the rest use 2dp.
            val totalCount = task.imageUris.size.coerceAtLeast(1)
            // 始终渲染四列；第4列权重 0.5f，配合 ContentScale.Crop 实现“仅裁切”而非横向拉伸
            listOf(1f, 1f, 1f, 0.5f).forEachIndexed { idx, weight ->
                val uri = task.imageUris.getOrNull(idx)
                // Weights 1, 1, 1 and 0.5 give each of the first three tiles 2/7 of the strip's
                // width and the fourth 1/7, before the 4dp gaps. With CARD_HEIGHT of 112dp minus
                // 12dp padding top and bottom, the tiles are 88dp tall.
                Box(
                    modifier = Modifier
                        .weight(weight)
                        .fillMaxHeight()
                        .clip(
                            RoundedCornerShape(
                                if (totalCount == 1) DesignSystem.CornerRadius.small
                                else if (idx == 0) DesignSystem.CornerRadius.small
                                else 2.dp
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A missing image leaves its tile empty but still holding its weight, so the
                    // strip's layout never shifts with the image count.
                    if (uri != null) {
                        // Each imageUris entry is a string parsed into a Uri for Coil. Crop fills
                        // the tile and trims the overflow instead of stretching the image.
                        coil.compose.AsyncImage(
                            model = Uri.parse(uri),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // 第4列在 total > 3 时添加从左到右渐变覆盖
                        if (idx == 3 && showGradientOver4th) {
                            val gStart = 0f
                            val gEndAlpha = 1f
                            // The overlay comes after the image in the same box, so it draws on
                            // top of the fourth tile only.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        brush = Brush.linearGradient(
                                            colors = listOf(Color.Transparent, MaterialTheme.colorScheme.surface.copy(alpha = gEndAlpha)),
                                            start = Offset(gStart, 0.5f),
                                            end = Offset(Float.POSITIVE_INFINITY, 0.5f)
                                        )
                                    )
                            )
                        }
                    }
                }
            }
        }
        // 右侧（占 1/3）
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(top = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            // 顶部留空占位，状态由卡片顶部标签展示
            Spacer(Modifier.height(0.dp))
            // Because of SpaceBetween and the zero-height spacer placed first, whatever this
            // branch emits is pushed to the bottom end of the column.
            when (task.status) {
                UploadTaskStatus.RECOGNIZING -> {
                    // Only a task that is still recognizing can be cancelled; the tap reaches
                    // viewModel.cancelTask through onCancel.
                    TextButton(
                        onClick = onCancel,
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) { Text("取消上传") }
                }
                UploadTaskStatus.UPLOAD_FAILED -> {
                    Spacer(Modifier.height(8.dp))
                }
                UploadTaskStatus.PENDING_CONFIRM -> {
                    // 已上传待确认：可先编辑识别出的衣物，再确认完成
                    if (task.clothingIds.isNotEmpty()) {
                        TextButton(onClick = onEdit, contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)) { Text("编辑") }
                    }
                    TextButton(onClick = onConfirm, contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)) { Text("确认") }
                }
                UploadTaskStatus.COMPLETED -> {
                    // 完成与等待上传，底部均不展示按钮
                    Spacer(Modifier.height(8.dp))
                }
                UploadTaskStatus.CANCELLED -> {
                    // A cancelled task offers re-recognition through onRetry, which the screen
                    // wires to viewModel.retryTask.
                    TextButton(
                        onClick = onRetry,
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) { Text("重新识别") }
                }
                UploadTaskStatus.WAITING -> {
                    // 等待上传：无按钮
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Lists each failed file of a task with a dividing line between entries. Each entry shows a 72dp
 * thumbnail, the file name on one line, the failure reason in the error color and a fixed advice
 * line.
 */
@Composable
private fun FailedUploadTaskContent(task: UploadTask) {
    // 取失败/未识别项
    val failed: List<Map.Entry<String, String>> = remember(task.progress) {
        // Recomputed only when the progress map changes. For example, a map with "a.jpg" whose
        // value starts with 失败 and "b.jpg" with any other value keeps only the a.jpg entry, in the
        // map's iteration order.
        task.progress.entries.filter { isFailedProgressStatus(it.value) }
    }
    // The extra 22dp of top padding, added to the 12dp, keeps the first line below the status tab.
    // The card's height wraps this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .padding(top = 22.dp),  // 顶部留出标签占位，避免与内容重叠
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部提示
        Text(
            text = "以下照片未识别或上传未成功。请查看原因后重新拍摄，或调整光线、距离与对焦，再于「批量上传」中重新选择图片。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Each progress key serves both as the displayed file name and as the lookup key into
        // progressThumbnails.
        failed.forEachIndexed { idx, (name, reason) ->
            if (idx > 0) {
                // Drawn only before the second and later entries, so there is no divider above the
                // first entry or below the last.
                Divider(
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
            // A missing or blank thumbnail becomes null, which leaves the 72dp box as a plain
            // surfaceVariant square.
            val uri = task.progressThumbnails[name]?.takeIf { !it.isNullOrBlank() }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧缩略图
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(DesignSystem.CornerRadius.small))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (uri != null) {
                        coil.compose.AsyncImage(
                            model = Uri.parse(uri),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // 右侧：标题（filename）、失败原因、建议
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题：文件名（单行，左上）
                    Text(
                        text = name,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1
                    )
                    // 详细描述：失败原因（主题色错误）
                    Text(
                        text = reason,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // 建议：统一提示重新拍摄
                    Text(
                        text = "建议重新拍摄或裁剪主体后再试。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Height of every non-failed card; failed cards ignore it and wrap their content.
 */
private val CARD_HEIGHT = 112.dp

/**
 * A progress value counts as failed only when it begins with 失败. An empty string, or one with that
 * word elsewhere, does not match.
 */
private fun isFailedProgressStatus(status: String): Boolean {
    return status.startsWith("失败")
}
