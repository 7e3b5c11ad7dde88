/*
 * Writes each boolean it receives into expandedSortBy, so expanded-change events open or close the
 * sort menu.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class ExpandedSortByChangeHandler(
    private val expandedSortBy: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        expandedSortBy.value = it
    }
}
