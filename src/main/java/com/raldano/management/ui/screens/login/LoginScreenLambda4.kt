/*
 * Row-scoped composable that shows "手机登录" (phone login) at 14 sp; other text attributes come from
 * the ambient LocalTextStyle.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

val LoginScreenLambda4: @Composable RowScope.() -> Unit = {
    Text(
        "手机登录",
        fontSize = 14.sp
    )
}
