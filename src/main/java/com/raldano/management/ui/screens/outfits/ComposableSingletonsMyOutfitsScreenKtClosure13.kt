/*
 * Composable that draws a back arrow whose content description "返回" (back) is read out by
 * accessibility services.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ComposableSingletonsMyOutfitsScreenKtClosure13: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "返回")
}
