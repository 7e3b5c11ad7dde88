/*
 * Opens the aesthetic test sheet in start-fresh mode by setting the shared entry state first and
 * then the visibility flag to true.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class OpenAestheticStartFresh(
    private val aestheticSheetEntryState: MutableState<AestheticTestSheetEntry>,
    private val aestheticSheetVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        aestheticSheetEntryState.value = AestheticTestSheetEntry.StartFresh
        aestheticSheetVisibleState.value = true
    }
}
