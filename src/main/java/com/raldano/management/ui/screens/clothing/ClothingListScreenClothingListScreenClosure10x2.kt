/*
 * Composable floating action button whose click only sets showUploadMenu to true, which opens the
 * upload menu. The upload state comes in as a plain Boolean when the instance is built. The button
 * shows a spinner instead of the add icon only when that captured value is true.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/** 上传 FAB 内容（点击打开上传菜单） */
internal class ClothingListScreenClothingListScreenClosure10x2(
    private val showUploadMenu: MutableState<Boolean>,
    private val isUploadingAny: Boolean,
    private val languageManager: LanguageManager,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FloatingActionButton(
            onClick = { showUploadMenu.value = true },
            modifier = Modifier.size(64.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ) {
            // Both branches draw 28 dp content inside the 64 dp circle, and the button stays
            // clickable while an upload runs.
            if (isUploadingAny) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                // The content description is the upload label, localized according to whether the
                // language manager reports Chinese.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = LocalizationHelper.localizedLabel("上传", languageManager.isChinese()),
                    modifier = Modifier.size(28.dp),
                )
            }
        }
    }
}
