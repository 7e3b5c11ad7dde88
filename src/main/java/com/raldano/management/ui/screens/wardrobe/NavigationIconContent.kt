/*
 * Shows a back-arrow icon button that calls the given callback when tapped, so the caller decides
 * what going back means.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raldano.management.R

@Composable
internal fun NavigationIconContent(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) {
        // The auto-mirrored arrow flips in right-to-left layouts, and screen readers announce the
        // localized description.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }
}
