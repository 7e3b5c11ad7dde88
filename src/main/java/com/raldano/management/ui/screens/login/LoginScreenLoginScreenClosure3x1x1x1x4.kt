/*
 * Draws an icon button whose icon and content description both follow one shared boolean state,
 * and whose tap flips that state.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// 密码显示/隐藏按钮
internal class LoginScreenLoginScreenClosure3x1x1x1x4(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
                onClick = { passwordVisible.value = !passwordVisible.value }) {
            Icon(
                    imageVector = if (passwordVisible.value) {
                        Icons.Default.VisibilityOff
                    } else {
                        Icons.Default.Visibility
                    },
                    contentDescription = if (passwordVisible.value) "隐藏密码" else "显示密码")
        }
    }
}
