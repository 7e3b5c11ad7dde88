package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 is the RowScope receiver plus the Composer and changed-flags parameters added by
 * Compose.
 */
@Suppress("UNUSED")
internal object ComposableSingletonsPostDetailScreenKtClosure10 : Lambda<Unit>(3), @Composable RowScope.() -> Unit {
    /**
     * The scope is not used, but the parameter must stay for the override to match the RowScope
     * receiver type.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // Button label for sending.
        Text("发送")
    }
}
