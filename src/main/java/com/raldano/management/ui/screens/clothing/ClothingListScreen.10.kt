package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.components.PinnedImage
import com.raldano.management.util.getDisplayName

// Large clothing card: shows the item's first image, its display name, a selection badge
// and the recommend / compare chips.
@Composable
fun ClothingLargeItem(
    clothing: Clothing,
    onClick: () -> Unit,
    isSelected: Boolean = false,
    isSelectedForWardrobe: Boolean = false,
    onCompareClick: () -> Unit = {},
    onSelectForWardrobeClick: () -> Unit = {},
    onRecommendClick: () -> Unit = {}
) {
    // The padding comes before clickable, so the 12dp/8dp outer margin does not respond to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable(onClick = onClick)
    ) {
        Column {
            // Only the first ';'-separated path is shown; when images is null the whole image
            // area, badge included, is skipped and only the name is drawn.
            clothing.images?.split(";")?.firstOrNull()?.let { imagePath ->
                Box(modifier = Modifier.fillMaxWidth().height(300.dp).padding(vertical = 8.dp)) {
                    // The image takes the card's onClick as well, since its own click handling
                    // could otherwise swallow taps on the picture.
                    PinnedImage(imagePath, null, Modifier.fillMaxSize(), onClick)
                    // The check badge appears for either selection flag, so wardrobe selection and
                    // compare selection look the same on the image.
                    if (isSelectedForWardrobe || isSelected) {
                        // zIndex(1f) keeps the badge above the PinnedImage drawn before it in this
                        // Box.
                        Box(
                            modifier = Modifier.zIndex(1f).align(Alignment.TopEnd).padding(8.dp).size(28.dp)
                                .background(MaterialTheme.colorScheme.primary, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Default.Check, contentDescription = "已选", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                }
            }
            Text(
                text = getDisplayName(clothing),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color(0xFF1F2937),
                style = MaterialTheme.typography.titleLarge
            )
        }
        // Drawn after the Column inside the same Box, so the chips sit above the image at the
        // card's top-right corner and take their own clicks instead of the card's onClick.
        Row(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)) {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xFFFFD700).copy(alpha = 0.9f)).clickable { onRecommendClick() }.padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text("推荐", color = Color.White, style = MaterialTheme.typography.labelSmall)
            }
            // The compare chip reflects only isSelected; isSelectedForWardrobe does not change its
            // colour or label.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .background(if (isSelected) Color(0xFFFFD700).copy(alpha = 0.9f) else Color(0xFFE5E7EB).copy(alpha = 0.8f))
                    .clickable { onCompareClick() }
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(if (isSelected) "已选" else "对比", color = if (isSelected) Color.White else Color(0xFF6B7280), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
