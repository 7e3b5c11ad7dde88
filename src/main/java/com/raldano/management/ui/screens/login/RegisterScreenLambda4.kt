/*
 * Label for the graphic captcha field in bodyMedium type, where the asterisk marks the field as
 * required.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda4: @Composable () -> Unit = {
    Text("图形验证码 *", style = MaterialTheme.typography.bodyMedium)
}
