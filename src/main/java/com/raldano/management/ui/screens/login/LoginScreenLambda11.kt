/*
 * Row-scoped composable that shows "立即注册" (register now) at 14 sp in the primary color, which is
 * read from MaterialTheme during composition and so follows the active theme.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

val LoginScreenLambda11: @Composable RowScope.() -> Unit = {
    Text(
        "立即注册",
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.primary
    )
}
