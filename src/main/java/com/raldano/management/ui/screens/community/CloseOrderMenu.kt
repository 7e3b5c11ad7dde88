/*
 * Collapses the order menu by setting expandedOrder to false, whatever its previous value was.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class CloseOrderMenu(
    private val expandedOrder: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedOrder.value = false
    }
}
