/*
 * Supplies one shared parameterless composable whose invocation emits no UI at all.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.Composable

/** 空内容。 */
@Suppress("UNUSED")
internal object ComposableSingletonsPostDetailScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {}
}
