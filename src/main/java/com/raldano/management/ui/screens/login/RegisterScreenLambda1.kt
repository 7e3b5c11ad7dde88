/*
 * Close icon for the register screen, tinted with the theme's onBackground color, with "关闭"
 * (close) as its content description for accessibility services.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda1: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = "关闭", tint = MaterialTheme.colorScheme.onBackground)
}
