/*
 * Shows ClothingDetailScreen for one fixed clothing id as an embedded dialog surface, with
 * detailClothingId as the shared open-detail state.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.raldano.management.ui.screens.clothing.ClothingDetailScreen

internal class ClothingDetailContent(
    private val cid: Int,
    private val detailClothingId: MutableState<Int?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Opening a linked item writes its id into detailClothingId, and dismissing writes null.
        // Messages from the screen are ignored.
        ClothingDetailScreen(
            clothingId = cid,
            onShowMessage = { },
            onOpenClothingDetail = { detailClothingId.value = it },
            embeddedDialogSurface = true,
            onDismiss = { detailClothingId.value = null },
        )
    }
}
