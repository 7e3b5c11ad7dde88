/*
 * Draws the upload button's content in its row: an 18 dp add icon, an 8 dp gap, and then a
 * localized label. The language manager passed in at construction decides the label's language,
 * and the row scope given to invoke is not read.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x5x1x2(private val languageManager: LanguageManager) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The icon has no content description of its own, so accessibility services get only the
        // text that follows it.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The Chinese literal and the isChinese() result both go to localizedLabel, whose return
        // value is shown. The language check runs again each time this content recomposes.
        Text(text = LocalizationHelper.localizedLabel("上传图片", languageManager.isChinese()))
    }
}
