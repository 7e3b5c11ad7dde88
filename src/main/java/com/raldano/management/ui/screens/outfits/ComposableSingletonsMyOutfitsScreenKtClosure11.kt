/*
 * Composable that draws a right chevron whose content description "下个月" (next month) is read out
 * by accessibility services.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ComposableSingletonsMyOutfitsScreenKtClosure11: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.ChevronRight, contentDescription = "下个月")
}
