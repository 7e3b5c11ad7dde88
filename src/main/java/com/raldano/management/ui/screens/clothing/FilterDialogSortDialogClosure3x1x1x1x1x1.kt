/*
 * When invoked, makes key the selected sort field by writing it into the shared sortBy state.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogSortDialogClosure3x1x1x1x1x1(
    private val key: String,
    private val sortBy: MutableState<String>
) : Any(), Function0<Unit> {
    override fun invoke() {
        sortBy.value = key
    }
}
