/*
 * Row-scoped composable that shows "确定" (confirm) in labelMedium typography with the error color,
 * both taken from MaterialTheme at composition time.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda2: @Composable RowScope.() -> Unit = {
    Text(
        "确定",
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.error
    )
}
