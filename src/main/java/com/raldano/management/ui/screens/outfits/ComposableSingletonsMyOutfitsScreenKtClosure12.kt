/*
 * Composable that draws an add-circle icon at a fixed 16dp, smaller than Icon's default 24dp size.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The null content description marks the icon as decorative, so accessibility services skip it and
 * any nearby text must carry the meaning.
 */
internal val ComposableSingletonsMyOutfitsScreenKtClosure12: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.AddCircle,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
      )
}
