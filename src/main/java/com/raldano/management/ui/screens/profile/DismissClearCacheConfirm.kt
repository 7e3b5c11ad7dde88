/*
 * Closes the clear-cache confirmation by writing false to the shared flag, which recomposes every
 * reader of it.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class DismissClearCacheConfirm(private val showClearCacheConfirm: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showClearCacheConfirm.value = false
    }
}
