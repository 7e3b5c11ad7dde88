/*
 * Composable slot without a receiver that shows "用户名" (username) in the theme's bodyMedium
 * typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda5: @Composable () -> Unit = {
    Text(
        "用户名",
        style = MaterialTheme.typography.bodyMedium
    )
}
