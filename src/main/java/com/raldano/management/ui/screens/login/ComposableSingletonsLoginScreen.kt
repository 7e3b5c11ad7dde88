/*
 * Holds the login screen's composable lambdas as shared instances, each created once when the
 * object is first accessed. The screen can then reuse the same function object on every
 * recomposition instead of building a new lambda. Each field wraps a block with
 * composableLambdaInstance under a fixed integer key, with tracking turned off. It then casts the
 * result to a plain function type, which must match the block's parameters because the cast cannot
 * verify them.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances used by the login screen.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LoginScreenKt` {

    /**
     * Fields typed Function3 with RowScope suit slot content placed inside a Row. Fields typed
     * Function2 take only the Composer and an Int, and suit slots with no receiver.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1772670883, false, LoginScreenLambda1) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(807576582, false, LoginScreenLambda4) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1113225500, false, LoginScreenLambda5) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1446273083, false, LoginScreenLambda6) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1123984056, false, LoginScreenLambda7) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1946077517, false, LoginScreenLambda8) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(194713423, false, LoginScreenLambda9) as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(743578936, false, LoginScreenLambda10) as Function2<Composer, Int, Unit>

    /**
     * Field numbers and block names do not run in the same order. For example, lambda_2 wraps
     * LoginScreenLambda4, and lambda_10 and lambda_11 wrap LoginScreenLambda2 and 3, so find the
     * block by name before editing.
     */
    internal val lambda_9: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1311656280, false, LoginScreenLambda11) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_10: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-807466015, false, LoginScreenLambda2) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_11: Function2<Composer, Int, Unit> =
        composableLambdaInstance(199996648, false, LoginScreenLambda3) as Function2<Composer, Int, Unit>
}
