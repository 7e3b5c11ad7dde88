/*
 * Label for the SMS verification code field in bodyMedium type, where the asterisk marks it as
 * required.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda5: @Composable () -> Unit = {
    Text("短信验证码 *", style = MaterialTheme.typography.bodyMedium)
}
