/*
 * Handles the save click by asking the view model to save the current outfit directly, with one
 * callback for success and one for failure.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast

/** 保存 outfit 的 onClick 回调：成功时显示 toast 并导航到详情页，失败时显示错误信息。 */
internal class CreateOutfitScreenCreateOutfitScreenClosure7x2x1(
    private val viewModel: CreateOutfitViewModel,
    private val context: Context,
    private val onNavigateToOutfitDetail: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Which callback runs is decided inside saveOutfitDirectly, and a failure message is shown
        // as a long toast.
        viewModel.saveOutfitDirectly(
            { created ->
                Toast.makeText(context, "搭配已保存", Toast.LENGTH_SHORT).show()
                // Navigation follows the short toast and uses the saved outfit's id.
                onNavigateToOutfitDetail(created.id)
            },
            { msg ->
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        )
    }
}
