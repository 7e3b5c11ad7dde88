/*
 * Row-scoped "确定" (OK) text for slots whose content runs in a RowScope, drawn in the theme's error
 * color with labelMedium type.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val RegisterScreenLambda10: @Composable RowScope.() -> Unit = {
    Text("确定", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
}
