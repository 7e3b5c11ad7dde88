/*
 * Process-wide refresh signal: each bump() adds one to an integer epoch, and collectors of the
 * read-only StateFlow receive the newest count.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ClothingRefreshBus {
    private val _epoch = MutableStateFlow(0)
    val epoch: StateFlow<Int> = _epoch.asStateFlow()

    fun bump() {
        _epoch.value = _epoch.value + 1
    }
}
