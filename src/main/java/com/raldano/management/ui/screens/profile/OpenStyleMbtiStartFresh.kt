/*
 * Opens the style MBTI test sheet in start-fresh mode by setting the shared entry state first and
 * then the visibility flag to true.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class OpenStyleMbtiStartFresh(
    private val styleMbtiSheetEntryState: MutableState<StyleMbtiTestSheetEntry>,
    private val styleMbtiSheetVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        styleMbtiSheetEntryState.value = StyleMbtiTestSheetEntry.StartFresh
        styleMbtiSheetVisibleState.value = true
    }
}
