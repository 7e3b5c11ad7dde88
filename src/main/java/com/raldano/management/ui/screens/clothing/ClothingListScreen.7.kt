package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.theme.DesignSystem

/**
 * Returns (background, foreground): a low-alpha fill and an opaque color of the same hue. The
 * input is trimmed and lowercased first, so "Vintage " matches "vintage". Branches are tested in
 * order and the first match wins, so a mixed tag such as "甜美复古" comes out pink. The broad
 * single-character keys "甜" and "简" catch any tag containing them. An empty or unmatched tag falls
 * to the blue default.
 */
fun getStyleTagColor(styleTag: String): Pair<Color, Color> {
    val tag = styleTag.trim().lowercase()
    
    // 按风格关键词选择柔和的配色方案
    return when {
        // 甜美/可爱/少女系：柔和的粉色调
        tag.contains("甜美") || tag.contains("可爱") || tag.contains("少女") ||
        tag.contains("甜") || tag.contains("萌") -> {
            Pair(
                Color(1.0f, 0.71f, 0.76f, alpha = 0.20f), // 非常柔和的浅粉
                Color(1.0f, 0.41f, 0.71f)  // 柔和粉色
            )
        }
        
        // 极简/简约：柔和的灰色
        tag.contains("简约") || tag.contains("极简") || tag.contains("简") ||
        tag.contains("简洁") || tag.contains("简单") -> {
            Pair(
                Color(0.56f, 0.56f, 0.58f, alpha = 0.15f), // 柔和灰色
                Color(0.39f, 0.39f, 0.40f)  // 深灰
            )
        }
        
        // 复古：棕色调
        tag.contains("复古") || tag.contains("怀旧") || tag.contains("古典") ||
        tag.contains("vintage") -> {
            Pair(
                Color(0.55f, 0.27f, 0.07f, alpha = 0.15f), // 柔和棕色
                Color(0.55f, 0.27f, 0.07f)
            )
        }
        
        // 时尚/潮流/前卫：深色调
        tag.contains("时尚") || tag.contains("潮流") || tag.contains("前卫") ||
        tag.contains("fashion") -> {
            Pair(
                Color(0.0f, 0.0f, 0.0f, alpha = 0.10f), // 非常柔和的黑色
                Color(0.11f, 0.11f, 0.12f) // 黑色标签背景
            )
        }
        
        // 运动/动感/活力：橙色调
        tag.contains("运动") || tag.contains("动感") || tag.contains("活力") ||
        tag.contains("sport") -> {
            Pair(
                Color(1.0f, 0.58f, 0.0f, alpha = 0.15f), // 橙色
                Color(1.0f, 0.58f, 0.0f)
            )
        }
        
        // 休闲/舒适/轻松：绿色调
        tag.contains("休闲") || tag.contains("舒适") || tag.contains("轻松") ||
        tag.contains("casual") -> {
            Pair(
                Color(0.2f, 0.78f, 0.35f, alpha = 0.15f), // 绿色
                Color(0.2f, 0.78f, 0.35f)
            )
        }
        
        // 文艺/清新/小清新：紫色调
        tag.contains("文艺") || tag.contains("清新") || tag.contains("小清新") ||
        tag.contains("文青") -> {
            Pair(
                Color(0.69f, 0.32f, 0.87f, alpha = 0.15f), // 紫色
                Color(0.69f, 0.32f, 0.87f)
            )
        }
        
        // 优雅/高贵/典雅：紫蓝色调
        tag.contains("优雅") || tag.contains("高贵") || tag.contains("典雅") ||
        tag.contains("elegant") -> {
            Pair(
                Color(0.35f, 0.34f, 0.84f, alpha = 0.15f), // 紫蓝色
                Color(0.35f, 0.34f, 0.84f)
            )
        }
        
        // 性感/妩媚/成熟：红色调
        tag.contains("性感") || tag.contains("妩媚") || tag.contains("成熟") ||
        tag.contains("sexy") -> {
            Pair(
                Color(1.0f, 0.23f, 0.19f, alpha = 0.15f), // 红色
                Color(1.0f, 0.23f, 0.19f)
            )
        }
        
        // 默认：蓝色调
        else -> {
            Pair(
                Color(0.0f, 0.48f, 1.0f, alpha = 0.10f), // 蓝色（非常柔和）
                Color(0.0f, 0.48f, 1.0f)
            )
        }
    }
}


/**
 * 服装列表视图，右侧带滚动进度条
 * 使用 key 提升 LazyColumn 滚动性能
 */
@Composable
fun ClothingListView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    Box(modifier = modifier) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = DesignSystem.Spacing.lg
            ),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // LazyColumn keys must be unique, so each clothing.id may appear only once in
            // clothingList. The keys also let item state follow an item when the list is
            // reordered.
            items(
                items = clothingList,
                key = { clothing -> clothing.id }
            ) { clothing ->
                // 在每个项目之后添加分隔线，最后一个项目后也添加
                Column {
                    ClothingListItem(
                        clothing = clothing,
                        onClick = { onItemClick(clothing.id) },
                        isSelected = clothing.id in compareIds || clothing.id in selectedIds,
                        showCheckbox = selectedIds.isNotEmpty(),
                        onCheckboxClick = {
                            if (selectedIds.isNotEmpty()) {
                                // While in selection mode, a checkbox tap changes the selection.
                                // Otherwise it toggles the item for comparison.
                                onSelectToggle(clothing.id)
                            } else {
                                onCompareToggle(clothing.id)
                            }
                        },
                        onRecommendClick = { onRecommendClick(clothing.id) }
                    )
                    // The same divider follows every item, including the last, so the list ends
                    // with a line.
                    Divider(
                        color = if (com.raldano.management.ui.theme.DesignSystem.isDarkTheme) {
                            Color.White.copy(alpha = 0.1f)
                        } else {
                            Color(0xFFE5E7EB).copy(alpha = 0.3f) // 浅色边框颜色
                        },
                        thickness = 0.5.dp
                    )
                }
            }
        }
        
        // 右侧累计滚动进度条
        if (clothingList.isNotEmpty()) {
            VerticalScrollbarForList(
                listState = listState,
                itemCount = clothingList.size,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(8.dp)
            )
        }
    }
}

/**
 * 滚动进度条组件（累计滚动进度条）
 * 直接使用可见项的索引来计算，确保能响应滚动
 */
@Composable
private fun VerticalScrollbarForList(
    listState: LazyListState,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    // The caller already skips empty lists. This early return also guards the divisions below.
    if (itemCount == 0) return
    
    // 直接从 listState.layoutInfo 获取可见项信息，确保能响应滚动
    val layoutInfo = listState.layoutInfo
    // layoutInfo is read during composition, so this scrollbar recomposes whenever the list
    // scrolls.
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    
    // 使用可见项的索引来计算滚动进度，确保能响应滚动事件
    val firstVisibleIndex = if (visibleItemsInfo.isNotEmpty()) {
        visibleItemsInfo.first().index
    } else {
        0
    }
    
    // 累计滚动进度：基于索引的百分比（0-1）
    val scrollProgress = if (itemCount > 1) {
        // Progress is counted in items, not pixels, so it moves in steps of one row. For example,
        // 100 items with index 49 first on screen gives 49 / 99 ≈ 0.49. With a single item the
        // divisor would be zero, which is why that case falls back to 0.
        val maxIndex = (itemCount - 1).toFloat()
        (firstVisibleIndex.toFloat() / maxIndex).coerceIn(0f, 1f)
    } else {
        0f
    }
    
    // 进度条长度：基于可见项数量（可见项越少，进度条越短）
    val visibleCount = visibleItemsInfo.size
    // The thumb length is the share of items now visible, kept between 0.1 and 1. For example, 5
    // of 100 visible gives 0.05, which is raised to 0.1, so the thumb is 40dp and then lifted to
    // the 80dp minimum below.
    val preciseProgress = if (itemCount > 0 && visibleCount > 0) {
        (visibleCount.toFloat() / itemCount.toFloat()).coerceIn(0.1f, 1f)
    } else {
        1f
    }
    
    // 右侧完全贴边：进度指示器直接从右侧边缘开始，无额外边距
    val scrollbarWidth = 4.dp
    // The minimum keeps the thumb visible and easy to grab in long lists. Because it is fixed, it
    // also caps how far the thumb can travel.
    val minThumbHeight = 80.dp // 最小高度
    // The track has a fixed height and does not follow the screen height. The thumb position is
    // worked out against this 400dp value.
    val trackHeight = 400.dp // 进度条轨道高度
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // 进度条容器（固定高度，不填充整个屏幕，完全贴右边）
        Box(
            modifier = Modifier
                .padding(start = 0.dp) // 完全贴边，无边距
                .width(scrollbarWidth)
                .height(trackHeight)
        ) {
            // 进度条背景（轨道）：浅灰色
            Box(
                modifier = Modifier
                    .width(scrollbarWidth)
                    .height(trackHeight)
                    .background(
                        color = Color(0xFFD1D5DB).copy(alpha = 0.3f), // 浅灰色背景
                        shape = RoundedCornerShape(scrollbarWidth / 2)
                    )
            )
            
            // 进度条滑块（根据 preciseProgress 控制高度）
            val thumbHeight = if (preciseProgress < 1f) {
                // 当不能全部显示时，根据内容比例计算
                // 但设置最小高度，确保可以清楚看到
                (trackHeight * preciseProgress).coerceAtLeast(minThumbHeight)
            } else {
                trackHeight
            }
            
            // The thumb is offset only when it is shorter than the track, so the free space (track
            // minus thumb) is what scrollProgress spreads out. For example, an 80dp thumb with
            // progress 0.49 sits (400 - 80) × 0.49 ≈ 157dp from the top.
            val thumbTopPadding = if (thumbHeight < trackHeight) {
                // 使用累计滚动进度计算位置（0-1），确保能响应滚动和初始状态
                (trackHeight - thumbHeight) * scrollProgress
            } else {
                0.dp
            }
            
            Box(
                modifier = Modifier
                    .width(scrollbarWidth)
                    .height(thumbHeight)
                    .padding(top = thumbTopPadding) // 根据累计滚动进度显示，从顶部开始
                    .background(
                        color = Color(0xFFD1D5DB).copy(alpha = 1.0f), // 完全不透明的浅灰色
                        shape = RoundedCornerShape(scrollbarWidth / 2)
                    )
            )
        }
    }
}
