/*
 * Title text "提示" (notice) drawn in onErrorContainer so it stays readable on an error-container
 * background.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda2: @Composable () -> Unit = {
    Text("提示", color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.titleSmall)
}
