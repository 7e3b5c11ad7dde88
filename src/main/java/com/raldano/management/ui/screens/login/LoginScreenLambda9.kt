/*
 * Composable slot without a receiver that shows "图形验证码" (image captcha) in the theme's bodyMedium
 * typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda9: @Composable () -> Unit = {
    Text(
        "图形验证码",
        style = MaterialTheme.typography.bodyMedium
    )
}
