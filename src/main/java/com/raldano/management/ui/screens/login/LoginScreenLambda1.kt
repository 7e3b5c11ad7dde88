/*
 * Row-scoped composable that shows the fixed "账号登录" (account login) label at 14 sp.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

val LoginScreenLambda1: @Composable RowScope.() -> Unit = {
    Text(
        "账号登录",
        fontSize = 14.sp
    )
}
