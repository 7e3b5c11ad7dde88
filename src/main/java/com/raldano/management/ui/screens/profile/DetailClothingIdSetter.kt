/*
 * Callback that writes a given clothing id into the shared detailClothingId state.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class DetailClothingIdSetter(
    private val detailClothingId: MutableState<Int?>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        detailClothingId.value = it
    }
}
