/*
 * Draws the placeholder text for the scene description field, picking the Chinese or English
 * sentence from the language manager each time it composes.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager

/**
 * 场景描述输入框的占位提示
 */
internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x8(
    private val languageManager: LanguageManager
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            if (languageManager.isChinese()) "描述你想要的搭配效果,例如:想要一套适合约会的优雅搭配"
            else "Describe the outfit you want, e.g. an elegant look for a date"
        )
    }
}
