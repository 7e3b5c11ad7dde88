/*
 * Callback that sets the shared Compose upload-menu flag to true, so readers of that state
 * recompose.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState

internal class SetShowUploadMenuTrue(
    private val showUploadMenu: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showUploadMenu.value = true
    }
}
