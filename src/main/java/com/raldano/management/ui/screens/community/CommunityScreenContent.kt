/*
 * Draws the community feed page: a pill search field, a collapsible row of friend cards, two
 * filter chips and the post list, stacked top to bottom in one column. Data comes in through
 * CommunityUiState, and user actions go out through CommunityViewModel (searchPosts,
 * switchFilterMode) and the navigation callbacks. The text being typed, whether the friend row is
 * open and whether the filter chips are shown are local remembered state. Everything else is owned
 * by the caller: the list scroll state and the sheet and fullscreen MutableStates, which are only
 * passed on to postsListContent. Posts come from uiState.posts and are filtered once more on the
 * client by uiState.searchQuery before they reach the list.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.FriendType
import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * 社区主内容
 */
@Composable
internal fun CommunityScreenContent(
    paddingValues: PaddingValues,
    uiState: CommunityUiState,
    languageManager: LanguageManager,
    viewModel: CommunityViewModel,
    onNavigateToUserPosts: (Int) -> Unit,
    onNavigateToPostDetail: (Int) -> Unit,
    onNavigateToWardrobe: (Int) -> Unit,
    onNavigateToClothingDetail: (Int) -> Unit,
    postsListState: LazyListState,
    selectedClothingForSheet: MutableState<Clothing?>,
    showClothingSheet: MutableState<Boolean>,
    fullscreenImageUrl: MutableState<String?>,
    selectedOutfitForSheet: MutableState<Outfit?>,
    showOutfitSheet: MutableState<Boolean>
) {
    // The caller creates postsListState and the five MutableState holders, and this composable
    // never reads them. Because the caller owns them, scroll position and open sheets survive when
    // this content recomposes with a new uiState. Horizontal page padding is applied after the
    // scaffold padding, so both insets add up.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = DesignSystem.Page.horizontal)
    ) {
        // 搜索栏（胶囊样式，与衣橱一致）
        var searchText by remember { mutableStateOf(uiState.searchQuery) }
        // searchText is seeded from uiState.searchQuery only on first composition, since remember
        // has no key, so later changes to the query in state do not rewrite the field. Typing
        // changes only this local text; nothing reaches the view model until the search or clear
        // button is pressed.
        OutlinedTextField(
            value = searchText,
            onValueChange = { searchText = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.Spacing.md, vertical = DesignSystem.Spacing.sm),
            placeholder = {
                Text(
                    text = LocalizationHelper.localizedLabel("搜索帖子、用户...", languageManager.isChinese()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            },
            trailingIcon = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The clear button appears only while the field holds text. It empties the
                    // local text and also calls searchPosts(""), so the field and the view model's
                    // search are reset together rather than leaving a stale query applied.
                    if (searchText.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                searchText = ""
                                viewModel.setSearchQuery("")
                            },
                            modifier = Modifier.size(DesignSystem.Icon.buttonSize)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = LocalizationHelper.localizedLabel("清空", languageManager.isChinese()),
                                modifier = Modifier.size(DesignSystem.Icon.medium),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                    // Sends whatever is currently typed, including an empty or whitespace-only
                    // string, to searchPosts. Any trimming of the query happens later in
                    // displayPosts, not here.
                    IconButton(
                        onClick = { viewModel.setSearchQuery(searchText) },
                        modifier = Modifier.size(DesignSystem.Icon.buttonSize)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = LocalizationHelper.localizedLabel("搜索", languageManager.isChinese()),
                            modifier = Modifier.size(DesignSystem.Icon.medium),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(DesignSystem.CornerRadius.pill),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.onSurface,
                focusedBorderColor = Color.White,
                unfocusedBorderColor = Color.White
            )
        )

        // 好友卡片行（顶部，可折叠）
        var expanded by remember { mutableStateOf(true) }
        // The whole friends block, header included, is skipped when the list is empty. The
        // expanded flag is remembered above this check, so a collapsed row stays collapsed if
        // friends empties and refills during the same composition.
        if (uiState.friends.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystem.Spacing.sm,
                        vertical = DesignSystem.Spacing.xs
                    )
            ) {
                // 折叠按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = !expanded },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping anywhere on the header row toggles expanded, because the clickable
                    // modifier sits on the full-width outer row rather than on the icon.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = LocalizationHelper.localizedLabel("好友", languageManager.isChinese()),
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // 显示新好友数量
                        val newCount = (uiState.friendNotifications?.newFollowersCount ?: 0) +
                                      (uiState.friendNotifications?.newFriendsCount ?: 0)
                        // Each nullable count becomes 0 when friendNotifications or the field is
                        // null. For example, 2 new followers plus 1 new friend gives a badge
                        // reading "3"; with no notifications the sum is 0 and neither the spacer
                        // nor the badge is drawn.
                        if (newCount > 0) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Surface(
                                shape = RoundedCornerShape(10.dp),
                                color = MaterialTheme.colorScheme.primary
                            ) {
                                Text(
                                    text = newCount.toString(),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                                )
                            }
                        }
                    }
                    // The arrow icon and its description are chosen from expanded on each
                    // recomposition, so they flip at the same moment the row below is shown or
                    // hidden.
                    Icon(
                        imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                        contentDescription = if (expanded) "收起" else "展开",
                        modifier = Modifier.size(28.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // 好友卡片行
                if (expanded) {
                    // The friend list is sorted in descending order by a string timestamp taken
                    // from whichever data object matches the friend's type. The strings are
                    // compared as text, not parsed as dates.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // 按时间倒序排序：新关注的好友在最左边
                        val sortedFriends = uiState.friends.sortedByDescending { friend ->
                            when (friend.type) {
                                // A missing followData, friendData or timestamp falls back to "",
                                // which sorts after every non-empty string, so such friends end up
                                // at the right end. The when is used as an expression, so adding a
                                // FriendType value requires a new branch here.
                                FriendType.FOLLOWER -> friend.followData?.followedAt
                                FriendType.FRIEND -> friend.friendData?.friendsSince
                            } ?: ""
                        }
                        // Tapping a card passes only friend.userId to onNavigateToUserPosts,
                        // whichever type the friend has.
                        items(sortedFriends) { friend ->
                            FriendCard(
                                friend = friend,
                                onClick = { onNavigateToUserPosts(friend.userId) }
                            )
                        }
                    }
                }
            }
        }

        // 筛选按钮（所有+已关注）
        // 默认全部显示；点“更多筛选”后显示关闭按钮；切换+已关注不收起；点关闭才收起
        var filterVisible by remember { mutableStateOf(true) }
        // filterVisible starts true. The X button sets it false, leaving a single "more filters"
        // chip; that chip sets it true again. Switching between "all" and "following" does not
        // change it, so the chips stay open until X is pressed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.Spacing.sm, vertical = DesignSystem.Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The filter modes are the literal strings "all" and "following" compared against
            // uiState.filterMode. A chip counts as selected only on an exact match, so any other
            // value leaves both chips unselected and both outlined.
            if (filterVisible) {
                FilterChip(
                    selected = uiState.filterMode == "all",
                    onClick = {
                        viewModel.setFilterMode("all")
                    },
                    label = {
                        Text(
                            text = LocalizationHelper.localizedLabel("所有", languageManager.isChinese()),
                            color = if (uiState.filterMode == "all") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                        )
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = if (uiState.filterMode == "all") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                        labelColor = if (uiState.filterMode == "all") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                        selectedContainerColor = MaterialTheme.colorScheme.primary,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    border = if (uiState.filterMode != "all") {
                        // An outline is drawn only when this chip is not the active mode; the
                        // selected chip gets null and relies on its primary fill alone.
                        FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = false,
                            borderColor = MaterialTheme.colorScheme.outline
                        )
                    } else null
                )
                // 显示关注的帖子（FilterChip样式）
                FilterChip(
                    selected = uiState.filterMode == "following",
                    onClick = {
                        viewModel.setFilterMode("following")
                    },
                    label = {
                        Text(
                            text = LocalizationHelper.localizedLabel("已关注", languageManager.isChinese()),
                            color = if (uiState.filterMode == "following") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                        )
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = if (uiState.filterMode == "following") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                        labelColor = if (uiState.filterMode == "following") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                        selectedContainerColor = MaterialTheme.colorScheme.primary,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    border = if (uiState.filterMode != "following") {
                        // Uses the same rule as the "all" chip: outlined when "following" is not
                        // the current mode, filled with no border when it is.
                        FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = false,
                            borderColor = MaterialTheme.colorScheme.outline
                        )
                    } else null
                )
                
                // 收起面板（X关闭按钮）
                Spacer(modifier = Modifier.weight(1f))
                // The weighted spacer before this button takes all leftover width, which pins the
                // close button to the right end of the row whatever the chip widths.
                IconButton(
                    onClick = { filterVisible = false },
                    modifier = Modifier.size(36.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = LocalizationHelper.localizedLabel("关闭", languageManager.isChinese()),
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            } else {
                // This chip is always unselected and does not change filterMode; its only effect
                // is to bring the two mode chips back.
                FilterChip(
                    selected = false,
                    onClick = { filterVisible = true },
                    label = { Text(LocalizationHelper.localizedLabel("更多筛选", languageManager.isChinese())) },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        labelColor = MaterialTheme.colorScheme.onSurface
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = false,
                        borderColor = MaterialTheme.colorScheme.outline
                    )
                )
            }
        }

        // 帖子列表
        // 直接显示 uiState.posts；若有搜索关键词再在前端过滤一次
        val displayPosts = remember(uiState.posts, uiState.searchQuery) {
            // The list is recomputed only when uiState.posts or uiState.searchQuery changes, not
            // when searchText changes, so typing without pressing search leaves the list as it is.
            val q = uiState.searchQuery.trim()
            // A blank query after trimming shows every post unchanged. Otherwise only post content
            // is matched, as a case-insensitive substring. For example, the query "  Jacket "
            // becomes "Jacket" and matches a post whose content reads "denim jacket".
            if (q.isBlank()) uiState.posts
            else uiState.posts.filter { it.content.contains(q, ignoreCase = true) }
        }

        // The full-screen spinner shows only while loading with no posts at all. When posts are
        // already present, a reload keeps the existing list on screen instead of blanking it.
        if (uiState.loading && uiState.posts.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            val uiStateHolder = rememberUpdatedState(uiState)
            // Also used when loading has finished with no posts, so the list area is then laid out
            // with whatever postsListContent emits for an empty displayPosts.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Passing the caller's postsListState keeps the scroll position across
                // recompositions. The bottom content padding lets the last post scroll clear of
                // the page's bottom edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = postsListState,
                    contentPadding = PaddingValues(bottom = DesignSystem.Page.bottom),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // postsListContent runs inside the LazyColumn builder, so it adds items to
                    // this list's scope. It receives the filtered displayPosts rather than
                    // uiState.posts, plus the shared sheet and fullscreen states, which it can set
                    // to open overlays owned by the caller.
                    CommunityPostListLambda(
                        displayedPosts = displayPosts,
                        uiState = uiStateHolder,
                        onNavigateToUserPosts = onNavigateToUserPosts,
                        onNavigateToPostDetail = onNavigateToPostDetail,
                        onNavigateToWardrobe = onNavigateToWardrobe,
                        onNavigateToClothingDetail = onNavigateToClothingDetail,
                        viewModel = viewModel,
                        selectedClothingForSheet = selectedClothingForSheet,
                        showClothingSheet = showClothingSheet,
                        fullscreenImageUrl = fullscreenImageUrl,
                        selectedOutfitForSheet = selectedOutfitForSheet,
                        showOutfitSheet = showOutfitSheet
                    )(this)
                }
            }
        }
    }
}
