/*
 * Composable slot without a receiver that shows "短信验证码" (SMS verification code) in the theme's
 * bodyMedium typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda10: @Composable () -> Unit = {
    Text(
        "短信验证码",
        style = MaterialTheme.typography.bodyMedium
    )
}
