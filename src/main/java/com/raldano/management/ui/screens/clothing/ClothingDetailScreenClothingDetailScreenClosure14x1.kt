/*
 * Starts a reference copy of this item into the selected wardrobe. It reads the current choice,
 * maps it to a wardrobe id, sets the busy flag and calls the view model with a callback that
 * reports the result.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class ClothingDetailScreenClothingDetailScreenClosure14x1(private val viewModel: ClothingDetailViewModel,
                                                       private val clothingId: Int,
                                                       private val referenceCopyChoiceState: MutableState<ReferenceCopyWardrobeChoice>,
                                                       private val referenceCopyBusyState: MutableState<Boolean>,
                                                       private val context: Context,
                                                       private val onNavigateAfterReferenceCopy: (Int) -> Unit,
                                                       private val showReferenceCopyDialogState: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        val choice = referenceCopyChoiceState.value
        // DefaultMyLikes maps to a null id, and Existing sends its own id; for example, Existing
        // with id 7 sends 7.
        val wardrobeId = when (choice) {
            is ReferenceCopyWardrobeChoice.DefaultMyLikes -> null
            is ReferenceCopyWardrobeChoice.Existing -> choice.wardrobeId
        }
        // This is set before the call and cleared first in the callback, so it stays true until
        // the result comes back.
        referenceCopyBusyState.value = true
        viewModel.referenceCopyToWardrobe(
            clothingId,
            wardrobeId,
            "我喜欢的",
            { success: Boolean, copiedId: Int?, msg: String? ->
                referenceCopyBusyState.value = false
                // On success the dialog closes and the message shows briefly.
                if (success) {
                    showReferenceCopyDialogState.value = false
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    // Navigation happens only when a copied id comes back; a null id leaves this
                    // screen open with the dialog closed.
                    copiedId?.let { onNavigateAfterReferenceCopy(it) }
                } else {
                    // On failure the dialog stays open, and the message shows for the longer
                    // duration.
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
            }
        )
    }
}
