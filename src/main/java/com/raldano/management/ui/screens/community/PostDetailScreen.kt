/*
 * Shows one community post with its comments, and lets the user open outfit and clothing detail
 * sheets, view an image fullscreen and file a complaint against the post or one of its comments.
 * PostDetailScreen keeps all short-lived UI state as remembered locals: the comment draft, which
 * sheet is visible, the selected clothing, the fullscreen URL and the complaint fields. It passes
 * the state holders themselves to PostDetailContent, and post data comes from the view model's
 * uiState flow. Loading starts whenever postId changes. Complaints go through the view model, and
 * the dialog is reset only after uiState reports success. CommentCard draws a single comment and
 * hands its complaint tap back to the caller.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.PostComment
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.components.FullscreenImageDialog
import com.raldano.management.util.formatDateOnly

@Composable
fun PostDetailScreen(
    postId: Int,
    viewModel: PostDetailViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {},
    onNavigateToOutfit: (Int) -> Unit = {},
    onNavigateToWardrobe: (Int) -> Unit = {},
    onNavigateToClothingDetail: (Int) -> Unit = {}
) {
    // collectAsState recomposes the screen on every new state the view model emits, so the post,
    // the outfit and complaintSuccess below are always read from the latest snapshot.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val commentTextState = remember { mutableStateOf("") }
    val showComplaintDialogState = remember { mutableStateOf(false) }
    var showComplaintDialog by showComplaintDialogState
    // True means a complaint targets the post, and false means it targets the comment whose id is
    // in complaintCommentId. Both values go unchanged to submitComplaint, so whoever opens the
    // dialog through the PostDetailContent callbacks must set them before showComplaintDialog
    // becomes true.
    val complaintForPostState = remember { mutableStateOf(true) }
    val complaintForPost by complaintForPostState
    val complaintCommentIdState = remember { mutableStateOf<Int?>(null) }
    var complaintCommentId by complaintCommentIdState
    val complaintContentState = remember { mutableStateOf("") }
    var complaintContent by complaintContentState
    val showOutfitSheetState = remember { mutableStateOf(false) }
    var showOutfitSheet by showOutfitSheetState
    val showClothingSheetState = remember { mutableStateOf(false) }
    var showClothingSheet by showClothingSheetState
    // This is kept separate from showClothingSheet so the outfit sheet can hand an item over to
    // the clothing sheet. ClothingDetailSheet appears only when this is non-null and the flag is
    // also true.
    val selectedClothingForSheetState = remember { mutableStateOf<Clothing?>(null) }
    var selectedClothingForSheet by selectedClothingForSheetState
    val fullscreenImageUrlState = remember { mutableStateOf<String?>(null) }
    var fullscreenImageUrl by fullscreenImageUrlState

    // 加载帖子详情
    LaunchedEffect(postId) {
        // The effect is keyed on postId, so the load runs on first composition and again only when
        // the screen is shown for a different post, not on every recomposition.
        viewModel.loadPostDetail(postId)
    }

    // 成功后关闭投诉对话框
    LaunchedEffect(uiState.complaintSuccess) {
        // Only an explicit true closes and clears the dialog. Any other value leaves the dialog
        // open with the typed reason, so the user can submit again.
        if (uiState.complaintSuccess == true) {
            showComplaintDialog = false
            complaintContent = ""
            complaintCommentId = null
            // Resetting the flag in the view model is needed because this effect only re-runs when
            // the key changes. If the flag stayed true, a later successful complaint would not
            // change the key and would not close the dialog.
            viewModel.clearComplaintSuccess()
        }
    }

    // 使用艺术背景
    ArtisticBackground {
        Scaffold(
            topBar = { TopAppBarContent(onNavigateBack)() },
        content = {
            PostDetailContent(
                paddingValues = it,
                uiState = uiStateHolder,
                onNavigateToWardrobe = onNavigateToWardrobe,
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                viewModel = viewModel,
                postId = postId,
                showOutfitSheet = showOutfitSheetState,
                selectedClothingForSheet = selectedClothingForSheetState,
                showClothingSheet = showClothingSheetState,
                fullscreenImageUrl = fullscreenImageUrlState,
                complaintForPost = complaintForPostState,
                complaintCommentId = complaintCommentIdState,
                complaintContent = complaintContentState,
                showComplaintDialog = showComplaintDialogState,
                commentText = commentTextState
            )
        }
        )
    }

    // 搭配详情底部弹窗
    uiState.post?.outfit?.let { outfit ->
        if (showOutfitSheet) {
            // Tapping a clothing item in the outfit closes this sheet, stores the item and opens
            // the clothing sheet in one step, so the two sheets are never visible together.
            OutfitDetailSheet(
                outfit = outfit,
                onDismiss = { showOutfitSheet = false },
                onClothingClick = { clothing ->
                    showOutfitSheet = false
                    selectedClothingForSheet = clothing
                    showClothingSheet = true
                }
            )
        }
    }

    // 衣物详情底部弹窗
    selectedClothingForSheet?.let { clothing ->
        if (showClothingSheet) {
            // Dismissing clears the stored item as well as the flag, so this sheet shows again
            // only after both are set anew.
            ClothingDetailSheet(
                clothing = clothing,
                onDismiss = {
                    showClothingSheet = false
                    selectedClothingForSheet = null
                }
            )
        }
    }

    // 全屏图片查看
    fullscreenImageUrl?.let { url ->
        FullscreenImageDialog(
            imageUrl = url,
            onDismiss = { fullscreenImageUrl = null }
        )
    }

    // 投诉对话框
    if (showComplaintDialog) {
        // Submitting does not close the dialog itself; closing waits for the complaintSuccess
        // effect above. Tapping outside or pressing cancel only hides the dialog, and
        // complaintContent and complaintCommentId keep their values, so reopening it shows the
        // earlier text.
        AlertDialog(
            onDismissRequest = { showComplaintDialog = false },
            title = {
                Text(if (complaintForPost) "投诉帖子" else "投诉评论")
            },
            text = {
                OutlinedTextField(
                    value = complaintContent,
                    onValueChange = { complaintContent = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("投诉内容") },
                    placeholder = { Text("请输入投诉原因") },
                    maxLines = 3
                )
            },
            confirmButton = {
                TextButton(
                    onClick = ComplaintSubmitAction(viewModel, postId, complaintContentState, complaintForPostState, complaintCommentIdState),
                ) {
                    Text("提交")
                }
            },
            dismissButton = {
                TextButton(onClick = { showComplaintDialog = false }) {
                    Text("取消")
                }
            }
        )
    }
    }

// 评论卡片
@Composable
fun CommentCard(
    comment: PostComment,
    onComplaintClick: () -> Unit = {}
) {
    // The card uses a translucent surfaceVariant background, and its complaint action carries no
    // comment data of its own.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
        )
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = "用户",
                        modifier = Modifier.size(20.dp)
                    )
                    // A null nickname falls back to username, and a null user or null username
                    // falls back to a fixed placeholder. An empty but non-null nickname is shown
                    // as it is.
                    val commentBy = comment.user?.nickname ?: comment.user?.username ?: "未知用户"
                    Text(
                        text = commentBy,
                        style = MaterialTheme.typography.titleSmall
                    )
                }

                // The outer row's SpaceBetween arrangement pushes this formatted date to the right
                // edge, opposite the author's name.
                Text(
                    text = formatDateOnly(comment.createdAt),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text(text = comment.content, style = MaterialTheme.typography.bodyMedium)

            // 评论操作
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zero content padding lines the button up with the comment text above it. Because
                // the card passes nothing to onComplaintClick, the caller's lambda has to capture
                // which comment is being reported.
                TextButton(onClick = onComplaintClick, contentPadding = PaddingValues(0.dp)) {
                    Text("投诉")
                }
            }
        }
    }
}
