/*
 * Label for the confirm-password field in bodyMedium type, where the asterisk marks it as
 * required.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda8: @Composable () -> Unit = {
    Text("确认密码 *", style = MaterialTheme.typography.bodyMedium)
}
