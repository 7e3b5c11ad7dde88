/*
 * Logs a wear of the outfit dated today with an empty note; the view model's callback shows a
 * short toast and reloads the outfit.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context

import java.time.LocalDate

internal class OutfitDetailScreenOutfitDetailScreenClosure8x2x4(
    val viewModel: OutfitDetailViewModel,
    val outfitId: Int,
    val context: Context,
) : Function0<Unit> {
    override operator fun invoke() {
        // The date comes from the system clock in the default time zone.
        val today = LocalDate.now()
        viewModel.logWear(
          outfitId,
          today,
          "",
          {
              android.widget.Toast.makeText(
                      context,
                      "已记录今日穿着",
                      android.widget.Toast.LENGTH_SHORT,
              ).show()
              viewModel.loadOutfit(outfitId)
          },
        )
    }
}
