package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing

// Large view: a single-column grid of clothing items, with selection, compare and recommend callbacks.
@Composable
fun ClothingLargeView(
    clothingList: List<Clothing>,
    onItemClick: (Int) -> Unit,
    compareIds: Set<Int> = emptySet(),
    selectedIds: Set<Int> = emptySet(),
    onCompareToggle: (Int) -> Unit = {},
    onSelectToggle: (Int) -> Unit = {},
    onRecommendClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // GridCells.Fixed(1) gives every item the full width, one per row. Padding is applied only top
    // and bottom, so side insets come from the caller's modifier or from the item content.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying by clothing.id keeps each row's state and position tied to its item when the list
        // is reordered or filtered. Compose throws if two items share an id, so ids must be unique
        // within clothingList.
        items(
            items = clothingList,
            key = { clothing -> clothing.id }
        ) { clothing ->
            ClothingItemContent(
                clothing = clothing,
                compareIds = compareIds,
                selectedIds = selectedIds,
                onItemClick = onItemClick,
                onCompareToggle = onCompareToggle,
                onSelectToggle = onSelectToggle,
                onRecommendClick = onRecommendClick
            )
        }
    }
}
