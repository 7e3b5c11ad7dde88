/*
 * Text-change callback that copies each new input string into the shared complaint text, neither
 * trimmed nor checked.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

private class ComplaintContentChangeAction(
    private val complaintContent: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        complaintContent.value = it
    }
}
