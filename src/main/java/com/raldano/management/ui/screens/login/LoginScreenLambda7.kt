/*
 * Composable slot without a receiver that shows "验证码" (verification code) in the theme's
 * bodyMedium typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda7: @Composable () -> Unit = {
    Text(
        "验证码",
        style = MaterialTheme.typography.bodyMedium
    )
}
