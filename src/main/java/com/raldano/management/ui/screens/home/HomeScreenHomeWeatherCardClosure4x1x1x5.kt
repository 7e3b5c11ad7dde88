/*
 * Composable dialog button labelled "关闭" whose click sets the shared cityDialogOpen state to
 * false.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class HomeScreenHomeWeatherCardClosure4x1x1x5(
    private val cityDialogOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is remembered with cityDialogOpen as its key, so a new lambda is built
        // only when a different state object is passed in.
        TextButton(onClick = remember(cityDialogOpen) { { cityDialogOpen.value = false } }) { Text("关闭") }
    }
}
