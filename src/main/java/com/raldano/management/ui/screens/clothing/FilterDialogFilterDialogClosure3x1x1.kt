/*
 * Renders the search section as one lazy list item: a small heading for the localized key "搜索", a
 * 4 dp gap, then a full-width single-line OutlinedTextField bound to searchState. Typed text sits
 * in searchState until the apply closure reads it.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FilterDialogFilterDialogClosure3x1x1(
    private val languageManager: LanguageManager,
    private val searchState: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Text(
            text = LocalizationHelper.localizedLabel("搜索", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(4.dp))
        OutlinedTextField(
            value = searchState.value,
            onValueChange = remember(searchState) { { value: String ->
                searchState.value = value
            } },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
    }
}
