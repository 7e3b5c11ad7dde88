/*
 * Row-scoped "立即登录" (log in now) text, so it can fill a slot whose content runs in a RowScope. It
 * is drawn in the primary color at a fixed 14 sp.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val RegisterScreenLambda9: @Composable RowScope.() -> Unit = {
    Text("立即登录", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
}
