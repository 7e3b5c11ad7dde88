/*
 * Opens the outfit sheet by raising its shared flag, but only when the current post has an outfit.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class ShowOutfitSheetAction(
    private val uiState: State<PostDetailUiState>,
    private val showOutfitSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Throws if no post is loaded when this runs.
        val post = uiState.value.post!!
        if (post.outfit != null) {
            showOutfitSheet.value = true
        }
    }
}
