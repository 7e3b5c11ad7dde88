/*
 * Shows the edit/save button caption from the shared editing flag. Because it reads that state,
 * the caption switches whenever the flag changes.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 编辑 / 保存按钮的文字。 */
internal class EditToggleLabel(
    private val editing: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The caption names the action the next tap performs: save while editing, edit otherwise.
        val label = if (editing.value) "保存" else "编辑"
        Text(
            label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
