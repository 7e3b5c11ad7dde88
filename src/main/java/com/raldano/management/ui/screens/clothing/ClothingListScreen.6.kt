package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.getDisplayName

// Excerpt of ClothingListScreen.kt: this part holds the ClothingGridItem composable,
// which draws one clothing card with its selection state, name and style tags.
// Listed members used here, declared in other parts:
//   fun getStyleTagColor(styleTag: String): Pair<Color, Color>

@Composable
fun ClothingGridItem(
    clothing: Clothing,
    onClick: () -> Unit,
    isSelected: Boolean = false, // 是否被选中（删除模式）
    isSelectedForWardrobe: Boolean = false, // 是否被选中添加到衣柜（生成模式）
    onCompareClick: () -> Unit = ClothingListScreenClothingGridItemClosure, // 对比按钮回调
    onSelectForWardrobeClick: () -> Unit = ClothingListScreenClothingGridItemClosure2, // 选中添加到衣柜回调
    onRecommendClick: () -> Unit = ClothingListScreenClothingGridItemClosure3 // 推荐按钮回调
) {
    // 统一的圆角形状 - 从 DesignSystem 获取
    val cardShape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
    
    // The card, the name and the tag row are separated by the DesignSystem small spacing, so the
    // name and tags sit outside the card's clickable area.
    Column(
        modifier = Modifier.fillMaxWidth(), // 列填充父容器宽度
        verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm) // 使用 DesignSystem 间距
    ) {
        // 卡片框
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 2.dp,
                    shape = cardShape // 使用统一圆角形状
                ), // 卡片填充宽度
            shape = cardShape, // 统一圆角形状
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // 使用 BoxWithConstraints 来获取实际可用的高度
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().clickable(
                    onClick = onClick
                ), // 整个卡片可点击
                content = ClothingListScreenClothingGridItemClosure4x1x1(clothing, isSelectedForWardrobe, isSelected)
            )
        }
        
        // 卡片框外下方 - 显示名称
        val displayName = getDisplayName(clothing)
        // The name is limited to one line with an ellipsis, so long names do not change the height
        // of grid cells.
        Text(
            text = displayName, // 显示文本
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1, // 最大行数
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, // 超出部分省略
            color = MaterialTheme.colorScheme.onSurface // 内容颜色
        )
        
        // 风格标签显示
        // 解析风格标签字段（格式：标签;标签;标签）
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp), // 标签之间间距
            verticalAlignment = Alignment.CenterVertically // 垂直居中
        ) {
            // Nothing is drawn when style_tags is null; the Row stays empty but still takes its
            // slot in the spacedBy column.
            clothing.style_tags?.let { tags ->
                val tagList = tags.split(";").take(3) // 最多显示3个标签
                tagList.forEach { tag ->
                    val trimmedTag = tag.trim()
                    // Skips segments that are empty or whitespace after trimming, such as the
                    // trailing piece left by "a;b;".
                    if (trimmedTag.isNotBlank()) {
                        // 根据风格类型使用不同颜色
                        val (containerColor, contentColor) = getStyleTagColor(trimmedTag)
                        
                        // Background is applied before padding, so the colored rounded chip
                        // includes the 6dp by 2dp inset around the text.
                        Text(
                            text = trimmedTag, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, color = contentColor, // 使用对应的内容颜色
                            modifier = Modifier
                            .background(
                                color = containerColor, // 使用对应的背景颜色
                                shape = RoundedCornerShape(4.dp) // 圆角边框
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp) // 内边距
                        )
                    }
                }
            }
        }
    }
}
