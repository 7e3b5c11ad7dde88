/*
 * Renders a read-only text field that anchors an exposed dropdown for choosing a post's privacy
 * level, and writes the choice into state owned by the caller. The caller holds both
 * MutableStates: expanded opens and closes the menu, and postPrivacy receives "public",
 * "followers" or "private". The field shows privacyDisplayText rather than postPrivacy, so the
 * caller must map the stored key to its display text.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Must be called inside an ExposedDropdownMenuBox, because menuAnchor and ExposedDropdownMenu come
 * from this scope receiver.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.PrivacyDropdownContent(
    privacyDisplayText: String,
    expanded: MutableState<Boolean>,
    languageManager: LanguageManager,
    postPrivacy: MutableState<String>
) {
    // With an empty onValueChange and readOnly set, typing never changes the text, so menu clicks
    // are the only way to change the value; menuAnchor positions the menu under this field.
    OutlinedTextField(
        value = privacyDisplayText,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        label = { Text(LocalizationHelper.localizedLabel("隐私设置", languageManager.isChinese())) },
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
    )
    // Tapping outside the menu only closes it and leaves postPrivacy unchanged.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }
    ) {
        // Each item stores a fixed English key and then closes the menu; only the label follows
        // languageManager.isChinese(), so the stored value is the same in either language.
        DropdownMenuItem(
            text = { Text(LocalizationHelper.localizedLabel("公开", languageManager.isChinese())) },
            onClick = {
                postPrivacy.value = "public"
                expanded.value = false
            }
        )
        DropdownMenuItem(
            text = { Text(LocalizationHelper.localizedLabel("仅关注者", languageManager.isChinese())) },
            onClick = {
                postPrivacy.value = "followers"
                expanded.value = false
            }
        )
        DropdownMenuItem(
            text = { Text(LocalizationHelper.localizedLabel("私密", languageManager.isChinese())) },
            onClick = {
                postPrivacy.value = "private"
                expanded.value = false
            }
        )
    }
}
