/*
 * Shows a logo centred on a white full-screen box, fades it in, holds it, fades it out and then
 * calls onComplete. One coroutine, started on first composition, drives these state changes in
 * order, and the image source is chosen by looking up resources by name at runtime.
 */
package com.raldano.management.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scale is read directly by the modifiers, so it jumps from 0.5 to 1 on the first effect step
    // rather than animating.
    var logoScale by remember { mutableStateOf(0.5f) }
    var logoOpacity by remember { mutableStateOf(0f) }
    // Only opacity is animated: each change to logoOpacity moves animatedOpacity toward the new
    // target, and the alpha modifiers read that value.
    val animatedOpacity by animateFloatAsState(targetValue = logoOpacity)

    // Keyed on Unit, so the sequence runs once while the screen stays composed; if it leaves
    // composition first, the coroutine is cancelled and onComplete is not called.
    LaunchedEffect(Unit) {
        logoScale = 1f
        logoOpacity = 1f
        // The logo holds for 1500 ms, then fades during the 300 ms wait, so onComplete fires about
        // 1.8 s after first composition.
        delay(1500)
        logoOpacity = 0f
        delay(300)
        onComplete()
    }

    // Prefer the app icon drawable, then the launcher mipmap, then a built-in icon
    val context = LocalContext.current
    // getIdentifier returns 0 when no resource has that name and type, which the when below treats
    // as absent.
    val drawableResId = context.resources.getIdentifier("app_icon_src", "drawable", context.packageName)
    val mipmapResId = context.resources.getIdentifier("ic_launcher", "mipmap", context.packageName)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        when {
            drawableResId != 0 -> {
                Image(
                    painter = painterResource(id = drawableResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .scale(logoScale)
                        .alpha(animatedOpacity),
                    contentScale = ContentScale.Fit
                )
            }
            mipmapResId != 0 -> {
                Image(
                    painter = painterResource(id = mipmapResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .scale(logoScale)
                        .alpha(animatedOpacity),
                    contentScale = ContentScale.Fit
                )
            }
            else -> {
                // The fallback icon is drawn smaller, at 80 dp, and tinted with the theme's
                // primary colour at 70% alpha.
                Icon(
                    imageVector = Icons.Default.Checkroom,
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .scale(logoScale)
                        .alpha(animatedOpacity),
                    tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
                )
            }
        }
    }
}
