/*
 * Holds one shared instance of each of 23 composable lambdas, so the same object is reused on
 * every composition instead of being rebuilt. Each field wraps a closure from this package with
 * composableLambdaInstance under a fixed integer key. It then casts the result to the shape
 * callers invoke: (Composer, Int) for plain slots, or (RowScope, Composer, Int) for content placed
 * inside a Row. The object is initialized on first access, and the fields never change afterwards.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope

/**
 * Since each field is created only once, every slot keeps the same identity across recompositions,
 * so the runtime can see an unchanged lambda argument as equal and skip that work.
 */
object ComposableSingletonsCreateOutfitScreenKt {
  /**
   * The Int argument is the changed-flags bitmask that the Compose runtime passes into every
   * composable call; false is the tracked flag, and no two fields here share an integer key.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(425674484, false, ComposableSingletonsCreateOutfitScreenKtClosure) as Function2<Composer, Int, Unit>

  /**
   * Field numbers do not follow closure suffixes: lambda_2 wraps Closure12, and lambda_10 through
   * lambda_18 wrap Closure2 through Closure10, so match a field to its closure by the name in the
   * call.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(159942005, false, ComposableSingletonsCreateOutfitScreenKtClosure12) as Function2<Composer, Int, Unit>

  /**
   * RowScope fields receive the Row's scope as a receiver, so they fit only slots that expect
   * RowScope content; swapping one with a plain Function2 field would not type-check there.
   */
  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-2126176176, false, ComposableSingletonsCreateOutfitScreenKtClosure17) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1595664055, false, ComposableSingletonsCreateOutfitScreenKtClosure18) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(757194186, false, ComposableSingletonsCreateOutfitScreenKtClosure19) as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(2067626674, false, ComposableSingletonsCreateOutfitScreenKtClosure20) as Function2<Composer, Int, Unit>

  internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-283368717, false, ComposableSingletonsCreateOutfitScreenKtClosure21) as Function2<Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-1624584743, false, ComposableSingletonsCreateOutfitScreenKtClosure22) as Function2<Composer, Int, Unit>

  internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2020687232, false, ComposableSingletonsCreateOutfitScreenKtClosure23) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(128878425, false, ComposableSingletonsCreateOutfitScreenKtClosure2) as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(-545188360, false, ComposableSingletonsCreateOutfitScreenKtClosure3) as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(-79380932, false, ComposableSingletonsCreateOutfitScreenKtClosure4) as Function2<Composer, Int, Unit>

  internal val lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(-397278760, false, ComposableSingletonsCreateOutfitScreenKtClosure5) as Function2<Composer, Int, Unit>

  internal val lambda_14: Function2<Composer, Int, Unit> = composableLambdaInstance(388942944, false, ComposableSingletonsCreateOutfitScreenKtClosure6) as Function2<Composer, Int, Unit>

  internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(-1884790962, false, ComposableSingletonsCreateOutfitScreenKtClosure7) as Function2<Composer, Int, Unit>

  internal val lambda_16: Function2<Composer, Int, Unit> = composableLambdaInstance(-1614645802, false, ComposableSingletonsCreateOutfitScreenKtClosure8) as Function2<Composer, Int, Unit>

  internal val lambda_17: Function2<Composer, Int, Unit> = composableLambdaInstance(1125745797, false, ComposableSingletonsCreateOutfitScreenKtClosure9) as Function2<Composer, Int, Unit>

  internal val lambda_18: Function2<Composer, Int, Unit> = composableLambdaInstance(-1257760499, false, ComposableSingletonsCreateOutfitScreenKtClosure10) as Function2<Composer, Int, Unit>

  /**
   * lambda_19 wraps Closure11, then lambda_20 through lambda_23 wrap Closure13 through Closure16,
   * skipping Closure12 because lambda_2 already uses it.
   */
  internal val lambda_19: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-715459241, false, ComposableSingletonsCreateOutfitScreenKtClosure11) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_20: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-940444416, false, ComposableSingletonsCreateOutfitScreenKtClosure13) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_21: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-708775905, false, ComposableSingletonsCreateOutfitScreenKtClosure14) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_22: Function2<Composer, Int, Unit> = composableLambdaInstance(-792134103, false, ComposableSingletonsCreateOutfitScreenKtClosure15) as Function2<Composer, Int, Unit>

  internal val lambda_23: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1763143790, false, ComposableSingletonsCreateOutfitScreenKtClosure16) as Function3<RowScope, Composer, Int, Unit>
}
