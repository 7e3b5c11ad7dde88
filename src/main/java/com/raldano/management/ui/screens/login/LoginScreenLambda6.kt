/*
 * Composable slot without a receiver that shows "密码" (password) in the theme's bodyMedium
 * typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda6: @Composable () -> Unit = {
    Text(
        "密码",
        style = MaterialTheme.typography.bodyMedium
    )
}
