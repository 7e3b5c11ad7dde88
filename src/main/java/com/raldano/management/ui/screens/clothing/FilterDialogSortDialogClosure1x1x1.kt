/*
 * Reads the current sort field and order when invoked and passes both to onApply, so the values at
 * click time are used.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogSortDialogClosure1x1x1(
    private val onApply: (String, String) -> Unit,
    private val sortBy: MutableState<String>,
    private val order: MutableState<String>
) : Any(), Function0<Unit> {
    override fun invoke() {
        val sortByValue = sortBy.value
        val orderValue = order.value
        onApply(sortByValue, orderValue)
    }
}
