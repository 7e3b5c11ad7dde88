package com.raldano.management.ui.screens.community

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.components.FullscreenImageDialog
import com.raldano.management.util.getDisplayName

// 搭配详情底部弹窗：列出搭配中的单品，点击单品先关闭弹窗再交给 onClothingClick
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutfitDetailSheet(
    outfit: Outfit,
    onDismiss: () -> Unit,
    onClothingClick: (Clothing) -> Unit = OutfitDetailSheetLambda1
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            text = outfit.name,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        val items = outfit.clothingItems
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(
                count = items.size,
                key = { index -> items[index].clothing.id },
                contentType = OutfitDetailItemsContentType(OutfitDetailItemsContentTypeDefault, items)
            ) { index ->
                val item = items[index]
                Text(
                    text = item.clothing.getDisplayName(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = OutfitDetailItemClick(onDismiss, onClothingClick, item))
                        .padding(16.dp)
                )
            }
        }
    }
}

// 衣物详情底部弹窗
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClothingDetailSheet(
    clothing: Clothing,
    onDismiss: () -> Unit
) {
    val fullscreenImageUrl = remember { mutableStateOf<String?>(null) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ClothingDetailSheetContent(clothing, onDismiss, fullscreenImageUrl)
    }
    fullscreenImageUrl.value?.let { url ->
        FullscreenImageDialog(imageUrl = url, onDismiss = { fullscreenImageUrl.value = null })
    }
}
