/*
 * Label for the username field in bodyMedium type, where the trailing asterisk marks it as
 * required.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda6: @Composable () -> Unit = {
    Text("用户名 *", style = MaterialTheme.typography.bodyMedium)
}
