/*
 * Draws one star of a rating row, filled and orange when the user's rating is at least this star's
 * value, otherwise outlined and gray. Missing stats or rating count as 0, so all stars are
 * outlined; a rating of 3 fills stars 1 to 3.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raldano.management.data.model.PostOutfitRatingStats

@Composable
internal fun StarRatingIcon(
    stats: PostOutfitRatingStats?,
    star: Int
) {
    Icon(
        imageVector = if ((stats?.userRating ?: 0) >= star) Icons.Default.Star else Icons.Default.StarBorder,
        contentDescription = "${star}分",
        tint = if ((stats?.userRating ?: 0) >= star) Color(0xFFFF9800) else Color.Gray
    )
}
