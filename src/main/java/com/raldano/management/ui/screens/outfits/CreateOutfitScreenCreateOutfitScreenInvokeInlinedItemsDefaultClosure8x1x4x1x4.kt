/*
 * Renders one list entry, looked up by index, as an assist chip labelled with the tag text.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

class CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure8x1x4x1x4(private val items: List<*>) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Every element must be a String; any other type throws ClassCastException here.
        val tag = items[index] as String
        // The click handler is empty, so tapping does nothing, and long tags are cut to one line
        // with an ellipsis.
        AssistChip(
            onClick = {},
            label = {
                Text(
                    text = tag,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }
}
