/*
 * Writes each boolean it receives into expandedOrder, so expanded-change events open or close the
 * order menu.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class ExpandedOrderChangeHandler(
    private val expandedOrder: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        expandedOrder.value = it
    }
}
