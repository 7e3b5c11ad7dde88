/*
 * Builds the style-preference card: an icon-and-title header, a one-line note, and the tags inside
 * a tinted rounded surface. The tags come from the profile's preferred_styles string. That string
 * is split on semicolons, cleaned, and passed to StyleTagsContent, which chooses between the
 * placeholder and the chip row.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.UserProfile
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

@Composable
internal fun StylePreferenceCard(
    languageManager: LanguageManager,
    profile: UserProfile
) {
    Column(
        modifier = Modifier.padding(DesignSystem.cardPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Style, null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
            Text(text = if (languageManager.isChinese()) "风格偏好" else "Style Preferences", style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onSurface)
        }
        // The note's language is chosen from languageManager.isChinese() each time the card
        // recomposes.
        Text(
            text = if (languageManager.isChinese()) "基于衣柜和搭配中的服饰。" else "Based on clothing in your wardrobe and outfits.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(DesignSystem.Spacing.md))

        // Worked example: " a; ;b ;" splits into " a", " ", "b ", "" and trims to "a", "", "b",
        // "". Dropping the blanks leaves [a, b]. A null field becomes an empty list, which shows
        // the placeholder. Duplicate names are kept.
        val preferredStyles = profile.preferred_styles
            ?.split(";")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()
        // The surface tint at alpha 0.6 lets the card background partly show through behind the
        // tags.
        Surface(
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
            shape = RoundedCornerShape(8.dp)
        ) {
            StyleTagsContent(styleTags = preferredStyles)
        }
    }
}
