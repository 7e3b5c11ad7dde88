/*
 * Shows the profile's personality description as body text, with a fixed placeholder when the
 * description is missing.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raldano.management.data.model.UserProfile
import com.raldano.management.ui.theme.DesignSystem

@Composable
internal fun PersonalityDescription(profile: UserProfile) {
    // takeIf turns a blank string into null, so the fallback covers null, empty and
    // whitespace-only values.
    Text(
        text = profile.personality_description?.takeIf { it.isNotBlank() } ?: "暂无描述",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.padding(DesignSystem.Spacing.md)
    )
}
