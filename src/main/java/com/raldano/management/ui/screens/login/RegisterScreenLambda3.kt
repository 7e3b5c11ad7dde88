/*
 * Label for the phone-number field in bodyMedium type, where the trailing asterisk marks the field
 * as required.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda3: @Composable () -> Unit = {
    Text("手机号 *", style = MaterialTheme.typography.bodyMedium)
}
