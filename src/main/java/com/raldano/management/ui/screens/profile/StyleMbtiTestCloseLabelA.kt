/*
 * Close-button label inside a row, in Chinese when isChinese is true, otherwise in English.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.StyleMbtiTestCloseLabelA(isChinese: Boolean) {
Text(if (isChinese) "关闭" else "Close")
}
