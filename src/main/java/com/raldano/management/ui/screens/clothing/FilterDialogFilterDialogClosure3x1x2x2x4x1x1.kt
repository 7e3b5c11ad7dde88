/*
 * Composable slot that renders a fixed label as plain text. The label is captured once, when the
 * object is constructed.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FilterDialogFilterDialogClosure3x1x2x2x4x1x1(
    private val label: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = label)
    }
}
