/*
 * Draws the top image area of a clothing grid cell as a composable over BoxWithConstraintsScope.
 * The area is as wide as the available width and 1.2 times as tall. It shows the first path from
 * clothing.images, or a Checkroom icon when there is no usable path. When either selection flag is
 * true, it overlays a round check badge in the top-end corner. The three constructor values are
 * fixed for each instance, and nothing is mutated.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.getDisplayName

/**
 *  衣物网格项的图片区域：显示图片或默认图标，选中时右上角叠加勾选标记
 */
internal class ClothingListScreenClothingGridItemClosure4x1x1(
    private val clothing: Clothing,
    private val isSelectedForWardrobe: Boolean,
    private val isSelected: Boolean
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        // apply exposes maxWidth from the scope passed by the enclosing BoxWithConstraints, and
        // every size below is derived from it.
        boxWithConstraintsScope.apply {
            // The height is maxWidth * 1.2f, so a 150.dp wide cell gets a 180.dp tall area. Only
            // the top corners are rounded, and the surfaceVariant background shows wherever the
            // image does not cover.
            Box(
                modifier = Modifier
                    .width(maxWidth)
                    .height(maxWidth * 1.2f)
                    .clip(
                        RoundedCornerShape(
                            topStart = DesignSystem.CornerRadius.medium,
                            topEnd = DesignSystem.CornerRadius.medium,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // 显示衣物图片或默认图标
                if (!clothing.images.isNullOrEmpty()) {
                    // clothing.images holds paths separated by semicolons. Only the first one is
                    // shown, with surrounding spaces trimmed, so " a.jpg ; b.jpg" yields "a.jpg".
                    val imagePath = clothing.images.split(";").firstOrNull()?.trim()
                    // A leading separator such as ";b.jpg" or a blank string trims to an empty
                    // path. In that case the icon is shown instead of loading an empty URL.
                    if (!imagePath.isNullOrEmpty()) {
                        // ContentScale.Fit keeps the whole image visible, leaving background bands
                        // when the image's aspect ratio differs from 1:1.2.
                        CachedAsyncImage(
                            imageUrl = imagePath,
                            contentDescription = clothing.getDisplayName(),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // This is the fallback for a non-empty images string whose first entry is
                        // empty.
                        Icon(
                            imageVector = Icons.Default.Checkroom,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else {
                    // This is the fallback for null or empty images.
                    Icon(
                        imageVector = Icons.Default.Checkroom,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // 右上角叠加选中勾：显示已选状态
                if (isSelectedForWardrobe || isSelected) {
                    // Either flag alone shows the badge. zIndex(1f) keeps it drawn above the
                    // image, placed as a 24.dp circle inset 6.dp from the top-end corner.
                    Box(
                        modifier = Modifier
                            .zIndex(1f)
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .size(24.dp)
                            .background(
                                MaterialTheme.colorScheme.primary,
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 16.dp check is centred in the circle and carries the only content
                        // description for the selected state.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "已选",
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
        }
    }
}
