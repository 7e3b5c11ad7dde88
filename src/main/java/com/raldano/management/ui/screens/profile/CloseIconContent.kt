/*
 * Draws a close icon in the bearBrownDark tint, with a Chinese or English content description
 * chosen by the isChinese flag.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.raldano.management.ui.theme.bearBrownDark

internal class CloseIconContent(
    private val isChinese: Boolean
) {
    /**
     * It takes the caller's RowScope so it can be invoked from Row content, such as a TextButton's
     * lambda.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(
            Icons.Default.Close,
            contentDescription = if (isChinese) "关闭" else "Close",
            tint = bearBrownDark
        )
    }
}
