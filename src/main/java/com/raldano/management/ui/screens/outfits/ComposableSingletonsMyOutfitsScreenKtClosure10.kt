/*
 * Composable that draws a left chevron whose content description "上个月" (previous month) is read
 * out by accessibility services.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ComposableSingletonsMyOutfitsScreenKtClosure10: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.ChevronLeft, contentDescription = "上个月")
}
