/*
 * Icon button for the password confirmation field. It holds its own MutableState<Boolean>, kept
 * apart from the main password toggle, so each field can be shown or hidden on its own.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Password confirm visibility toggle for password confirm field
 */
internal class PasswordConfirmVisibilityToggle(private val passwordConfirmVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click flips the confirmation flag, and writing MutableState makes Compose redraw
        // this icon.
        IconButton(onClick = { passwordConfirmVisible.value = !passwordConfirmVisible.value }) {
            // While visible the icon shows VisibilityOff with the hide label; otherwise it shows
            // Visibility with the show label.
            Icon(
                imageVector = if (passwordConfirmVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                contentDescription = if (passwordConfirmVisible.value) "隐藏密码" else "显示密码"
            )
        }
    }
}
