/*
 * Draws the app's bottom bar as one row of six cells and highlights the cell matching the current
 * route. It holds no state of its own: the caller passes the current route string and two
 * callbacks, and the selection is worked out again from currentRoute on every recomposition. Any
 * query part is cut from the route first, then several detail screens are mapped onto the tab that
 * owns them before the result is compared with each item's route. Tapping a cell passes its route
 * to onNavigate. The Upload item instead calls onUploadClick and is drawn as a round add button
 * rather than a text label.
 */
package com.raldano.management.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper

// Bottom navigation item dimensions - minimum touch targets
private val BottomBarItemMinHeight = 44.dp
/**
 * These minimums feed defaultMinSize on each cell, so they only enlarge a cell that would
 * otherwise be smaller; the weight can still make a cell wider.
 */
private val BottomBarItemMinWidth = 48.dp

/**
 * Custom bottom navigation bar.
 */
@Composable
fun BottomNavigationBar(
    currentRoute: String?,
    onNavigate: (String) -> Unit,
    onUploadClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val languageManager = LocalLanguageManager.current
    val items = listOf(
        BottomNavItem.Home,
        BottomNavItem.Wardrobe,
        BottomNavItem.Upload,
        BottomNavItem.Outfits,
        BottomNavItem.Community,
        BottomNavItem.Profile
    )

    // Example: "outfit_vote?id=3" becomes "outfit_vote", and a route without "?" passes through
    // unchanged; a null route stays null, so no cell is highlighted.
    val currentBaseRoute = currentRoute?.split("?")?.firstOrNull()
    // Exact names are checked before the prefix tests, so "user_posts/42" falls to a prefix branch
    // and becomes "community". Any other route that starts with "user_posts" or "user_wardrobes"
    // is caught the same way. A mapped value only highlights a tab if it equals that item's route
    // string.
    val currentRouteForNav = when {
        // smart_outfit routes highlight "Recommendations" (mapped to my_outfits tab)
        currentBaseRoute == "smart_outfit" ||
        currentBaseRoute == "scene_recommendation" -> "my_outfits"
        // Community-related routes — highlight Community tab when on friends, user search, vote results, outfit vote or my community
        currentBaseRoute == "friends" ||
        currentBaseRoute == "user_search" ||
        currentBaseRoute == "vote_results" ||
        currentBaseRoute == "outfit_vote" ||
        currentBaseRoute == "my_community" -> "community"
        // user_posts/{userId} and user_wardrobes/{userId} — highlight Community tab
        currentBaseRoute != null && currentBaseRoute.startsWith("user_posts") -> "community"
        // The null checks let startsWith run on a non-null value; a null base route reaches the
        // else branch and stays null.
        currentBaseRoute != null && currentBaseRoute.startsWith("user_wardrobes") -> "community"
        else -> currentBaseRoute
    }

    val ds = DesignSystem
    val bottomBarTypography = MaterialTheme.typography.bodyMedium
    // The same padding is used for the row's bottom edge, the text labels and the upload circle,
    // so labels and the circle share one vertical rhythm.
    val labelVerticalPadding = 8.dp

    // Only the top corners are rounded. heightIn keeps the bar at least bottomBarHeight, while
    // wrapContentHeight lets it grow past that, for example with a large font scale.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = ds.bottomBarHeight)
            .clip(
                RoundedCornerShape(
                    topStart = DesignSystem.CornerRadius.medium,
                    topEnd = DesignSystem.CornerRadius.medium,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            ),
        color = MaterialTheme.colorScheme.surfaceVariant,
        shadowElevation = 8.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = ds.bottomBarHeight)
                .padding(start = DesignSystem.Spacing.sm, top = 4.dp, end = DesignSystem.Spacing.sm, bottom = labelVerticalPadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each item reads the language flag on every recomposition, so a language change that
            // triggers recomposition relabels all cells.
            items.forEach { item ->
                val itemLabel = LocalizationHelper.localizedLabel(item.titleZh, languageManager.isChinese())
                // Selection is plain string equality against the mapped route, so at most one cell
                // matches unless two items share a route.
                val isSelected = currentRouteForNav == item.route
                val route = item.route
                // weight(1f) gives every cell an equal share of the width. The highlight
                // background and the click ripple come after clip, so both follow the small
                // rounded corners.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minWidth = BottomBarItemMinWidth, minHeight = BottomBarItemMinHeight)
                        .wrapContentHeight()
                        // Merge the item's children into a single accessible node; the Text label provides the description
                        .semantics(mergeDescendants = true) { }
                        .clip(RoundedCornerShape(DesignSystem.CornerRadius.small))
                        .then(
                            if (isSelected) Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.14f))
                            else Modifier
                        )
                        .clickable(
                            enabled = true,
                            onClick = remember(item, onUploadClick, onNavigate, route) {
                                {
                                    // The remember keys rebuild this handler only when the item,
                                    // either callback or the route changes, which keeps the same
                                    // lambda across ordinary recompositions.
                                    if (item == BottomNavItem.Upload) {
                                        onUploadClick()
                                    } else {
                                        onNavigate(route)
                                    }
                                }
                            }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Upload cell has no Text, so the icon's contentDescription supplies the
                    // spoken label for the merged node.
                    if (item == BottomNavItem.Upload) {
                        // Center add button with primary color
                        Surface(
                            modifier = Modifier
                                .size(44.dp)
                                .padding(vertical = labelVerticalPadding),
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.primary
                        ) {
                            // With size 44dp and 8dp vertical padding applied after it, the
                            // content area is 44 − 16 = 28dp tall, and the Box centres the add
                            // icon in that space.
                            Box(contentAlignment = Alignment.Center) {
                                // Upload icon with accessibility properties
                                Icon(
                                    imageVector = Icons.Default.Add,
                                    contentDescription = itemLabel,
                                    tint = MaterialTheme.colorScheme.onPrimary
                                )
                            }
                        }
                    } else {
                        // Selected labels go from SemiBold to Bold, so the selected state is shown
                        // by weight and colour, not colour alone.
                        val textStyle = bottomBarTypography.copy(
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                        )
                        // Selected items use primary color
                        val textColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant

                        // This Text is the description the merged semantics node exposes for the
                        // whole cell.
                        Text(
                            text = itemLabel,
                            style = textStyle,
                            color = textColor,
                            modifier = Modifier.padding(vertical = labelVerticalPadding, horizontal = 4.dp)
                        )
                    }
                }
            }
        }
    }
}
