/*
 * Reusable Compose building blocks: a rounded card surface, a remote image with an optional tap
 * overlay, a full-screen themed background, and a family of buttons. Every button follows the same
 * modifier chain: minimum height, a graphicsLayer that halves alpha when disabled, an optional
 * shadow, clip and background on one shape, a click handler attached only when enabled, and
 * horizontal padding last. The sized buttons turn ArtisticButtonSize into a minimum height and
 * padding through matching when expressions. The card and image overlay use the default clickable
 * press feedback, while the buttons suppress it with indication = null.
 */
package com.raldano.management.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.ui.theme.bearBrownVeryLight
import com.raldano.management.util.Config

/**
 * Minimum heights shared by every sized button, the secondary one included. They go through
 * heightIn, so taller content can still grow the button past these values.
 */
private val PrimaryButtonHeightMedium = 44.dp
private val PrimaryButtonHeightSmall = 36.dp
private val PrimaryButtonHeightLarge = 52.dp

/**
 * Artistic design card with shadow, rounded corners, optional click handler and background color.
 * The background color defaults to bear brown.
 */
@Composable
fun ArtisticCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = bearBrownVeryLight,
    content: @Composable ColumnScope.() -> Unit
) {
    // One shape instance feeds both shadow and clip, so the shadow outline lines up with the
    // clipped corners.
    val shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)

    // Order matters here: the shadow is drawn before clipping, clip comes before background so the
    // color keeps the rounded corners, and clickable comes before padding so the padded margin is
    // tappable too.
    Box(
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = shape
            )
            .clip(shape)
            .background(backgroundColor)
            .then(
                if (onClick != null) {
                    // Attached only when a handler is given, so a card without onClick gets no
                    // press feedback and no click semantics.
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .padding(DesignSystem.Spacing.lg),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's content runs in this ColumnScope and fills the card's width minus the lg
        // padding on each side.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

/**
 * Pinned image component with an optional clickable overlay
 */
@Composable
fun PinnedImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The caller's modifier sets the size; both children use fillMaxSize, so they take exactly
    // that area.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // With a null URL nothing is drawn inside, leaving an empty box of the caller's size that
        // is still tappable if onClick is set.
        if (imageUrl != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The raw imageUrl is not loaded directly; Coil receives whatever
                // Config.getImageUrl returns for it.
                AsyncImage(
                    model = Config.getImageUrl(imageUrl),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
        }

        // Clickable overlay
        if (onClick != null) {
            // Declared after the image, so it is laid over it and catches taps across the whole
            // area; it has no background, so the image stays visible.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
            )
        }
    }
}

/**
 * Artistic background component that automatically handles background color
 */
@Composable
fun ArtisticBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // fillMaxSize is applied after the caller's modifier, and the color comes from the active
    // theme's background, so it follows theme changes.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Button sizes
 */
enum class ArtisticButtonSize {
    /**
     * Each entry is matched by exhaustive when expressions in every sized button, so adding a size
     * means adding a branch to each of them.
     */
    Small,    // 36dp, 16dp padding
    Medium,   // 44dp, 24dp padding
    Large     // 52dp, 32dp padding
}

/**
 * Primary button style with optional loading indicator
 */
@Composable
fun ArtisticButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    isLoading: Boolean = false,
    size: ArtisticButtonSize = ArtisticButtonSize.Medium
) {
    // Loading also disables the button. For example, enabled = true with isLoading = true gives
    // false here, which means alpha 0.5 and no click handler, so repeated taps cannot fire during
    // loading.
    val effectiveEnabled = enabled && !isLoading
    val primaryColor = MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)

    val buttonHeight = when (size) {
        ArtisticButtonSize.Small -> PrimaryButtonHeightSmall
        ArtisticButtonSize.Medium -> PrimaryButtonHeightMedium
        ArtisticButtonSize.Large -> PrimaryButtonHeightLarge
    }

    val horizontalPadding = when (size) {
        ArtisticButtonSize.Small -> 16.dp
        ArtisticButtonSize.Medium -> 24.dp
        ArtisticButtonSize.Large -> 32.dp
    }

    // graphicsLayer sits ahead of shadow and background, so the 0.5 alpha fades the whole button,
    // shadow included, not just the label.
    Box(
        modifier = modifier
            .heightIn(min = buttonHeight)
            .graphicsLayer { alpha = if (effectiveEnabled) 1.0f else 0.5f }
            .shadow(
                elevation = 4.dp,
                shape = shape,
                ambientColor = primaryColor.copy(alpha = 0.2f),
                spotColor = primaryColor.copy(alpha = 0.3f)
            )
            .clip(shape)
            .background(primaryColor)
            .then(
                if (effectiveEnabled) {
                    // The remembered interaction source with indication = null removes ripple
                    // feedback; the only visual state change is the alpha on disable.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // While loading, the label is replaced by a 20dp spinner. Width then comes from the
        // spinner plus padding, so the button can shrink unless the caller fixes its width.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

/**
 * Primary button that accepts custom content (for buttons with icon and text)
 */
@Composable
fun ArtisticButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ArtisticButtonSize = ArtisticButtonSize.Medium,
    content: @Composable RowScope.() -> Unit
) {
    // This content variant has no loading state; enabled alone drives both the alpha and whether
    // the click handler exists.
    val primaryColor = MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)

    val buttonHeight = when (size) {
        ArtisticButtonSize.Small -> PrimaryButtonHeightSmall
        ArtisticButtonSize.Medium -> PrimaryButtonHeightMedium
        ArtisticButtonSize.Large -> PrimaryButtonHeightLarge
    }

    val horizontalPadding = when (size) {
        ArtisticButtonSize.Small -> 16.dp
        ArtisticButtonSize.Medium -> 24.dp
        ArtisticButtonSize.Large -> 32.dp
    }

    Box(
        modifier = modifier
            .heightIn(min = buttonHeight)
            .graphicsLayer { alpha = if (enabled) 1.0f else 0.5f }
            .shadow(
                elevation = 4.dp,
                shape = shape,
                ambientColor = primaryColor.copy(alpha = 0.2f),
                spotColor = primaryColor.copy(alpha = 0.3f)
            )
            .clip(shape)
            .background(primaryColor)
            .then(
                if (enabled) {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // Content that reads LocalContentColor, such as icons or Text without an explicit color,
        // picks up onPrimary and so contrasts with the primary background.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onPrimary
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}

/**
 * Secondary outlined button style
 */
@Composable
fun SecondaryArtisticButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    size: ArtisticButtonSize = ArtisticButtonSize.Medium
) {
    // Unlike the primary buttons there is no shadow here; the light background, a thin primary
    // border and primary-colored text mark it as secondary.
    val primaryColor = MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)

    val buttonHeight = when (size) {
        ArtisticButtonSize.Small -> PrimaryButtonHeightSmall
        ArtisticButtonSize.Medium -> PrimaryButtonHeightMedium
        ArtisticButtonSize.Large -> PrimaryButtonHeightLarge
    }

    val horizontalPadding = when (size) {
        ArtisticButtonSize.Small -> 16.dp
        ArtisticButtonSize.Medium -> 24.dp
        ArtisticButtonSize.Large -> 32.dp
    }

    // The border is applied after clip and background, so it is drawn on top of the fill and
    // follows the same rounded shape.
    Box(
        modifier = modifier
            .heightIn(min = buttonHeight)
            .graphicsLayer { alpha = if (enabled) 1.0f else 0.5f }
            .clip(shape)
            .background(bearBrownVeryLight)
            .border(
                width = 1.dp,
                color = primaryColor.copy(alpha = 0.3f),
                shape = shape
            )
            .then(
                if (enabled) {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // Primary rather than onPrimary is used for the text because the background here is the
        // light brown, not the primary color.
        Text(
            text = text,
            color = primaryColor,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

/**
 * Compact primary button for top bars with an optional leading icon
 */
@Composable
fun TopBarPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    icon: @Composable (() -> Unit)? = null
) {
    val primaryColor = MaterialTheme.colorScheme.primary
    // Uses the small corner radius and a fixed 12dp horizontal padding instead of an
    // ArtisticButtonSize.
    val shape = RoundedCornerShape(DesignSystem.CornerRadius.small)

    // The button is at least 32dp tall, and the inner row adds 4dp above and below, so larger text
    // or icons make it taller.
    Box(
        modifier = modifier
            .heightIn(min = 32.dp) // Compact size for top bar
            .graphicsLayer { alpha = if (enabled) 1.0f else 0.5f }
            .shadow(
                elevation = 2.dp,
                shape = shape,
                ambientColor = primaryColor.copy(alpha = 0.2f),
                spotColor = primaryColor.copy(alpha = 0.3f)
            )
            .clip(shape)
            .background(primaryColor)
            .then(
                if (enabled) {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon gets the onPrimary content color and a 4dp gap before the text. Without one,
            // the text sits alone with no spacer.
            if (icon != null) {
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colorScheme.onPrimary
                ) {
                    icon()
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
