package com.raldano.management.ui.screens.community

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

/** 空内容。 */
@Suppress("UNUSED")
internal object ComposableSingletonsPostDetailScreenKtClosure : Lambda<Unit>(2), @Composable () -> Unit {
    /**
     * Arity 2 counts the hidden Composer and changed-flags parameters that Compose adds to a
     * no-argument composable.
     */
    @Composable
    override fun invoke() {}
}
