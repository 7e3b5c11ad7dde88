/*
 * Provides a single shared composable that takes a RowScope, ignores it, and renders one fixed
 * text label, so it can fill a row-style slot such as a button's content.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal object ComposableSingletonsPostDetailScreenKtClosure10 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("发送")
    }
}
