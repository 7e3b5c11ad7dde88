/*
 * Derives bar dimensions from the system font scale and applies them to a Material3 top app bar.
 * The top-bar helpers shrink horizontal gaps as text grows, and the bottom bar grows with text up
 * to a cap. AdaptiveTopAppBar passes its arguments through to TopAppBar, except that actions are
 * laid out in a centred row spaced by topBarActionsSpacing.
 */
package com.raldano.management.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.theme.DesignSystem

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Composable
fun topBarActionsSpacing(): Dp {
    val configuration = LocalConfiguration.current
    // Font scale is clamped to 1–2.5 before dividing, so text smaller than the default never
    // widens the gap: scale 1 gives 8/1.2 ≈ 6.67 dp, scale 2 gives 3.33 dp and scale 2.5 gives
    // 2.67 dp.
    val scale = configuration.fontScale.coerceIn(1f, 2.5f)
    val factor = scale * 1.2f
    val spacing = (8f / factor).coerceIn(2f, 12f)
    return spacing.dp
}

@Composable
fun topBarButtonPadding(): PaddingValues {
    val configuration = LocalConfiguration.current
    val scale = configuration.fontScale.coerceIn(1f, 2.5f)
    val factor = scale * 1.2f
    val horizontal = (8f / factor).coerceIn(2f, 12f)
    val lineHeight = with(LocalDensity.current) { MaterialTheme.typography.bodyMedium.lineHeight.toDp() }
    // Vertical padding is the larger of a shrinking font-scale term (3.33 dp at scale 1, 1.33 dp
    // at 2.5) and half the bodyMedium line height, so taller text still gets proportionate
    // padding.
    val verticalBase = (4f / factor).coerceIn(1f, 8f).dp
    val vertical = verticalBase.coerceAtLeast(lineHeight / 2f)
    return PaddingValues(horizontal = horizontal.dp, vertical = vertical)
}

@Composable
fun bottomBarHeight(): Dp {
    val configuration = LocalConfiguration.current
    // Clamped to 1–1.6, so the bar never drops below DesignSystem.bottomBarHeight and grows at
    // most 1.6×; for example, scale 1.3 gives 1.3× the base height.
    val scale = configuration.fontScale.coerceIn(1f, 1.6f)
    return DesignSystem.bottomBarHeight * scale
}

@Composable
fun AdaptiveTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    val spacing = topBarActionsSpacing()
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                actions()
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
