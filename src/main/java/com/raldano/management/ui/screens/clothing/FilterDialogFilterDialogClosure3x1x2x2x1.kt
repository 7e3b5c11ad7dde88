/*
 * Value-change callback that discards every new string, so input changes no state.
 */
package com.raldano.management.ui.screens.clothing

internal object FilterDialogFilterDialogClosure3x1x2x2x1 : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Input is ignored.
    }
}
