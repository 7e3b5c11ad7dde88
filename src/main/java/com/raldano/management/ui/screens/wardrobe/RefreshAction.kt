/*
 * Draws a refresh icon button as a RowScope extension, so it can only be placed inside a row, such
 * as a top bar's actions. Each tap reloads that wardrobe's analytics through the view model.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raldano.management.R

@Composable
internal fun RowScope.RefreshAction(viewModel: WardrobeAnalyticsViewModel, wardrobeId: Int) {
    IconButton(onClick = {
        viewModel.loadAnalytics(wardrobeId)
    }) {
        // Accessibility services announce this localized description for the icon-only button.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(R.string.refresh_analytics)
        )
    }
}
