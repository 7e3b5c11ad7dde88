/*
 * Loads the wardrobes lazily when the add-to-wardrobe dialog is open but no list is held yet.
 * Afterwards it sets the first wardrobe as the default target, the same way the initial load does.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

internal class ClothingListScreenClothingListScreenClosure10x11(
    private val viewModel: ClothingListViewModel,
    private val showAddToWardrobeDialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val wardrobesState: androidx.compose.runtime.MutableState<List<com.raldano.management.data.model.Wardrobe>>,
    private val selectedTargetState: androidx.compose.runtime.MutableState<AddToWardrobeTarget?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both conditions are required: a closed dialog or an already filled list skips the fetch.
        // An empty result leaves the list empty, so the next run fetches again.
        if (showAddToWardrobeDialogState.value && wardrobesState.value.isEmpty()) {
            val wardrobes = viewModel.loadWardrobes()
            wardrobesState.value = wardrobes
            if (wardrobes.isNotEmpty() && selectedTargetState.value == null) {
                // Sets a default only when no target is selected, which keeps any earlier user
                // choice.
                selectedTargetState.value = AddToWardrobeTarget.Existing(wardrobes.first().id)
            }
        }
    }
}
