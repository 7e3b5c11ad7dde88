/*
 * Turns a boolean into the order string: true stores "desc" and false stores "asc".
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogSortDialogClosure3x1x2x1x1(
    private val order: MutableState<String>
) : Any(), Function1<Boolean, Unit> {
    override fun invoke(isDesc: Boolean) {
        order.value = if (isDesc) "desc" else "asc"
    }
}
