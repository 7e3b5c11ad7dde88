/*
 * Navigates to the wardrobe of the loaded post; a post without a wardrobe id does nothing, and no
 * loaded post throws.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.State

private class NavigateToWardrobeAction(
    private val uiState: State<PostDetailUiState>,
    private val onNavigateToWardrobe: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val wardrobeId = uiState.value.post!!.wardrobeId
        if (wardrobeId != null) {
            onNavigateToWardrobe(wardrobeId)
        }
    }
}
