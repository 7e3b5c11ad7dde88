/*
 * Success callback: it shows a short toast, closes the wear-log dialog, clears wearNotes so the
 * next entry starts empty, then asks viewModel to reload outfitId. selectedWearDate is left
 * unchanged.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x24x1(
    private val context: Context,
    private val viewModel: OutfitDetailViewModel,
    private val outfitId: Int,
    private val showLogWearDialog: MutableState<Boolean>,
    private val wearNotes: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "穿着记录已保存", Toast.LENGTH_SHORT).show()
        showLogWearDialog.value = false
        wearNotes.value = ""
        viewModel.loadOutfit(outfitId)
    }
}
