/*
 * Renders a text button that only closes the avatar menu by clearing the shared expanded flag. Its
 * label is a plain text lambda.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 关闭头像菜单的文字按钮。 */
internal class AvatarMenuToggle(
    private val avatarMenuExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { avatarMenuExpanded.value = false },
            content = { Text("取消") },
        )
    }
}
