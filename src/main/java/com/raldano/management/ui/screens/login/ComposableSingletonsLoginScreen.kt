/*
 * Holds the login screen's composable lambdas as shared instances, each created once when the
 * object is first accessed. The screen can then reuse the same function object on every
 * recomposition instead of building a new lambda. Each field holds one of the LoginScreenLambda
 * blocks.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances used by the login screen.
 */
internal object `ComposableSingletons$LoginScreenKt` {

    /**
     * Fields with a RowScope receiver suit slot content placed inside a Row. The others suit slots
     * with no receiver.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = LoginScreenLambda1

    internal val lambda_2: @Composable RowScope.() -> Unit = LoginScreenLambda4

    internal val lambda_3: @Composable () -> Unit = LoginScreenLambda5

    internal val lambda_4: @Composable () -> Unit = LoginScreenLambda6

    internal val lambda_5: @Composable () -> Unit = LoginScreenLambda7

    internal val lambda_6: @Composable () -> Unit = LoginScreenLambda8

    internal val lambda_7: @Composable () -> Unit = LoginScreenLambda9

    internal val lambda_8: @Composable () -> Unit = LoginScreenLambda10

    /**
     * Field numbers and block names do not run in the same order. For example, lambda_2 wraps
     * LoginScreenLambda4, and lambda_10 and lambda_11 wrap LoginScreenLambda2 and 3, so find the
     * block by name before editing.
     */
    internal val lambda_9: @Composable RowScope.() -> Unit = LoginScreenLambda11

    internal val lambda_10: @Composable RowScope.() -> Unit = LoginScreenLambda2

    internal val lambda_11: @Composable () -> Unit = LoginScreenLambda3
}
