package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Navigation icon of the compare screen's top bar; `dirty` holds the enclosing composable's change flags.
internal class ClothingCompareScreenClothingCompareScreenClosure2x1(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
  }
}
