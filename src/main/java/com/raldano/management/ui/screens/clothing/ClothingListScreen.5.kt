package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.theme.DesignSystem

/**
 * Every callback receives the clothing id, not the list index.
 */
@Composable
fun ClothingGridView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // 根据屏幕宽度确定网格列数
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Breakpoints are checked from widest down, so 840dp and above gives 4 columns, 600 to 839dp
    // gives 3, and anything narrower gives 2; for example a 700dp screen gets 3.
    val columns = when {
        screenWidthDp >= 840 -> 4 // 宽度 >= 840dp 使用4列
        screenWidthDp >= 600 -> 3 // 宽度 >= 600dp 使用3列
        else -> 2 // 其余使用2列
    }
    
    // 使用rememberLazyGridState保持滚动状态
    val gridState = rememberLazyGridState()
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Start and end padding are zero so the grid runs to the Box edges, and the overlaid
        // scrollbar at CenterEnd sits above the last column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(
                start = 0.dp,
                top = DesignSystem.Spacing.lg,
                end = 0.dp,
                bottom = DesignSystem.Page.bottom
            ),
            verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.md)
        ) {
            // Keys are clothing ids, so ids must be unique within the list; a duplicate id makes
            // the lazy grid throw, and stable keys keep item state and scroll position when the
            // list is reordered or filtered.
            items(
                items = clothingList,
                key = { clothing -> clothing.id }
            ) { clothing ->
                ClothingGridItem(
                    clothing = clothing,
                    isCompareEnabled = compareIds.contains(clothing.id),
                    isSelected = selectedIds.contains(clothing.id),
                    modifier = Modifier,
                    onClick = { onItemClick(clothing.id) },
                    onCompareToggle = { _ -> onCompareToggle(clothing.id) },
                    onSelectToggle = { _ -> onSelectToggle(clothing.id) },
                    onRecommendClick = { onRecommendClick(clothing.id) }
                )
            }
        }
        // The scrollbar is drawn only when there are items, so an empty list shows a bare grid;
        // itemCount is passed as the list size, matching the one grid item per clothing entry.
        if (clothingList.isNotEmpty()) {
            VerticalScrollbar(
                state = gridState,
                itemCount = clothingList.size,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(8.dp)
            )
        }
    }
}
