/*
 * Composable slot without a receiver that shows "提示" (notice) in titleSmall typography with the
 * onErrorContainer color, the scheme's color for content on error containers.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val LoginScreenLambda3: @Composable () -> Unit = {
    Text(
        "提示",
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onErrorContainer
    )
}
