/*
 * A composable function object that shows the "All" label, in Chinese or English according to
 * LanguageManager.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager

/**
 * The language is checked each time it is invoked, not when it is constructed.
 */
internal class ClothingPickerAestheticFilterBlockClothingPickerAestheticFilterBlockClosure1x1x2x5x1(
    private val languageManager: LanguageManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (languageManager.isChinese()) "全部" else "All")
    }
}
