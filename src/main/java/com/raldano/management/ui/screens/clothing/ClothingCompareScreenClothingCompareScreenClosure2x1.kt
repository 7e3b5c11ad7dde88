package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Navigation icon of the compare screen's top bar; `dirty` holds the enclosing composable's change flags.
internal class ClothingCompareScreenClothingCompareScreenClosure2x1(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1700622552,
            changed, -1, "com.raldano.management.ui.screens.clothing.ClothingCompareScreen.<anonymous>.<anonymous> (ClothingCompareScreen.kt:64)")
      }
      IconButton(onClick = onNavigateBack, content =
          ComposableSingletons`$`ClothingCompareScreenKt.`lambda-2`)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
