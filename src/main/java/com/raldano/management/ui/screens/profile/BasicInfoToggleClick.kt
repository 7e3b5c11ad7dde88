/*
 * Click handler that flips the shared basic-info expanded flag on each call.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class BasicInfoToggleClick(
    private val basicInfoExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        basicInfoExpanded.value = !basicInfoExpanded.value
    }
}
