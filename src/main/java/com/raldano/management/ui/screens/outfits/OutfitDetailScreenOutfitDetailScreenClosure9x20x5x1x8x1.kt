/*
 * Writes a string into one of four aesthetic-tag states picked by axis index: 0 visual, 1
 * warm/cool, 2 structure, 3 trend.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 按轴设置审美标签字段 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x8x1(
    private val replaceAestheticVisual: MutableState<String>,
    private val replaceAestheticWarmCool: MutableState<String>,
    private val replaceAestheticStructure: MutableState<String>,
    private val replaceAestheticTrend: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // An index outside 0..3 matches no branch, so index 4 changes nothing.
        when (index) {
            0 -> replaceAestheticVisual.value = value
            1 -> replaceAestheticWarmCool.value = value
            2 -> replaceAestheticStructure.value = value
            3 -> replaceAestheticTrend.value = value
        }
    }
}
