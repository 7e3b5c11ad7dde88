/*
 * Opens the clear-cache confirmation by writing true to the shared flag. DismissClearCacheConfirm
 * later writes false to the same state.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ShowClearCacheConfirmTrue(private val showClearCacheConfirm: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showClearCacheConfirm.value = true
    }
}
