/*
 * Opens the style MBTI test sheet to view saved results by setting the shared entry state first
 * and then the visibility flag to true.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class OpenStyleMbtiViewSaved(
    private val styleMbtiSheetEntryState: MutableState<StyleMbtiTestSheetEntry>,
    private val styleMbtiSheetVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        styleMbtiSheetEntryState.value = StyleMbtiTestSheetEntry.ViewSaved
        styleMbtiSheetVisibleState.value = true
    }
}
