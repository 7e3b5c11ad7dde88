/*
 * Composable slot without a receiver that shows "手机号" (phone number) in the theme's bodyMedium
 * typography.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda8: @Composable () -> Unit = {
    Text(
        "手机号",
        style = MaterialTheme.typography.bodyMedium
    )
}
