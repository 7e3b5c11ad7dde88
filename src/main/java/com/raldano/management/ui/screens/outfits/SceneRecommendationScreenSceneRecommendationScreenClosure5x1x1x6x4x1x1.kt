/*
 * Renders one season option's label, choosing the zh text when languageManager reports Chinese and
 * the en text otherwise, checked again at each composition.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager

class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6x4x1x1(
    private val languageManager: LanguageManager,
    private val zh: String,
    private val en: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (languageManager.isChinese()) zh else en)
    }
}
